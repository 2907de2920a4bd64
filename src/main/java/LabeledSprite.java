import javax.microedition.lcdui.Image;

public final class LabeledSprite extends FrameSprite
{
	
	
	protected int kind;
	
	

	protected String label;

	
	
	
	protected short status;
	
	/**
	 * Kind and status always start at 1; frame timing goes to FrameSprite.
	 */
	public LabeledSprite(Image image, int foverdelay, int toverdelay,String label, int transform, short eachFrameW )
	{
		super(image, foverdelay, toverdelay);
		
		this.label = label;

		kind=1;
		
		status=1;
	
	}
	
	

}
