/**
 * The action and frame of an animation being played, and its screen position, in shorts.
 */
public final class SpriteInfo
{
  Animation sheet; 
  short action,frame;		
  short posX,posY;
 
  public final int frameCount(int action)
  {
    // A negative index or missing sheet yields 0 instead of throwing; an index past the array
    // still throws.
    if ((action < 0)||(this.sheet == null)) return 0;

    return this.sheet.frameCount[action];
  }

}
