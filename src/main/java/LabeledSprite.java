import javax.microedition.lcdui.Image;

public final class LabeledSprite extends FrameSprite
{
	
	
	protected int price;
	
	

	protected String label;

	
	
	
	protected short quantity;
	
	/**
	 * Price and quantity always start at 1; the frame size goes to FrameSprite.
	 */
	public LabeledSprite(Image image, int frameWidth, int frameHeight,String label, int transform, short eachFrameW )
	{
		super(image, frameWidth, frameHeight);
		
		this.label = label;

		price=1;
		
		quantity=1;
	
	}
	
	

}
