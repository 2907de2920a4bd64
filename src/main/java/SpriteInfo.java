/**
 * Frame data for one sprite, with its origin and screen position in shorts.
 */
public final class SpriteInfo
{
  Animation sheet; 
  short originX,originY;		
  short posX,posY;
 
  public final int valueAt(int aniIndex)
  {
    // A negative index or missing sheet yields 0 instead of throwing; an index past the array
    // still throws.
    if ((aniIndex < 0)||(this.sheet == null)) return 0;

    return this.sheet.frameCount[aniIndex];
  }

}
