/*
 * Static caches that live for the whole game and hand back the same Animation or Image for a path
 * once it has been loaded. Each cache is a set of parallel arrays that grow by one slot per new
 * entry. Index i of spLibs, spLibCutFlags and spLibMemTypes describes one library, and index i of
 * images, imageNames and imageMemTypes describes one image. Lookups are linear scans from index 0,
 * so the first matching entry wins.
 */
import javax.microedition.lcdui.Image;

// ==================
// 游戏资源缓冲
// 作用：提供相应的缓存机制，来避免同一资源的重复载入（缓存机制为静态的，在整个游戏中均可使用）
public final class ResourceCache
{  
  private static Animation[] spLibs;
  private static boolean[] spLibCutFlags;
  private static byte[] spLibMemTypes;
  private static Image[] images;
  private static String[] imageNames;  
  private static byte[] imageMemTypes;
  /**
   * Running sum of width times height over every image loaded; it is only printed.
   */
  private static int imageTotalPixels;
  
  /**
   * 在缓存中获取指定名称的动画库，如果缓存中尚未包含，则从文件中读取
   */
  public static Animation getSpLib(String aniName,boolean cutImg,int memType)
  {
    boolean sameName = false;
    int i;
    Animation aniLib = null;
    for (i = 0;(spLibs!=null)&&(i < spLibs.length);i++)
    {
      if (spLibs[i] != null)
      {
        // When Main.cutSpLibImg is on, both the path and the slicing choice must match. For
        // example, a library cached with cutImg=true is not reused for a cutImg=false request, so
        // a second copy is loaded. When the flag is off, the path alone decides.
        if (spLibs[i].aniPath.equals(aniName)&&((Main.cutSpLibImg&&cutImg==spLibCutFlags[i])||!Main.cutSpLibImg))
        {         
          aniLib = spLibs[i];
          sameName = true;
          break;
        }
      }
    }
    if (!sameName)
    {
      // 动画库总是以驻内存类型0载入，忽略传入的类型
      memType = 0;
      System.out.println("生成新的spLib:"+aniName+",驻内存类型="+memType);
      aniLib = new Animation();
      aniLib.load(aniName);
      // The image folder is the path up to and including its last '/'; "/ani/hero.spl" gives
      // "/ani/", and a path with no '/' gives an empty prefix.
      aniLib.loadImages(aniName.substring(0,aniName.lastIndexOf('/')+1),memType);
      if (Main.cutSpLibImg) aniLib.sliceImages(cutImg);

      // Each array is grown by copying into a new one a slot longer, so the new entry always lands
      // at the last index, matching the other two arrays.
      if (spLibs == null) spLibs = new Animation[1];
      else
      {
        Animation[] libs = new Animation[spLibs.length+1];
        System.arraycopy(spLibs,0,libs,0,spLibs.length);
        spLibs = libs;
      }
      spLibs[spLibs.length-1] = aniLib;

      if (spLibCutFlags == null) spLibCutFlags = new boolean[1];
      else
      {
        boolean[] cutFlags = new boolean[spLibCutFlags.length+1];
        System.arraycopy(spLibCutFlags,0,cutFlags,0,spLibCutFlags.length);
        spLibCutFlags = cutFlags;
      }
      spLibCutFlags[spLibCutFlags.length-1] = cutImg;

      if (spLibMemTypes == null) spLibMemTypes = new byte[1];
      else
      {
        byte[] memTypes = new byte[spLibMemTypes.length+1];
        System.arraycopy(spLibMemTypes,0,memTypes,0,spLibMemTypes.length);
        spLibMemTypes = memTypes;
      }
      // The stored type is always 0 here, since memType was overwritten above.
      spLibMemTypes[spLibMemTypes.length-1] = (byte)memType;
    }
    
    return aniLib;
  }

    /**
   * 在缓存中获取指定名称的图片，如果缓存中尚未包含，则从文件中读取
   */
  public static Image getImage(String imgName,int memType)
  {
    boolean sameName = false;
    int i;
    Image img = null;
    for (i = 0;(imageNames!=null)&&(i < imageNames.length);i++)
    {
      if (imageNames[i] != null)
      {
        // Only the name is compared; memType is not part of the key, so a later request with a
        // different memType gets the image cached under the first one.
        if (imageNames[i].equals(imgName))
        {
          sameName = true;
          img = images[i];
          break;
        }
      }
    }
    if (!sameName)
    {
      img = TextUtil.loadImage(imgName);
      System.out.println("载入新的Image:"+imgName+",w="+img.getWidth()+",h="+img.getHeight()+",驻内存类型="+memType);
      if (images == null) images = new Image[1];
      else
      {
        Image[] newImages = new Image[images.length+1];
        System.arraycopy(images,0,newImages,0,images.length);
        images = newImages;
      }
      images[images.length-1] = img;
      
      if (imageNames == null) imageNames = new String[1];
      else
      {
        String[] newNames = new String[imageNames.length+1];
        System.arraycopy(imageNames,0,newNames,0,imageNames.length);
        imageNames = newNames;
      }
      imageNames[imageNames.length-1] = imgName;
      
      if (imageMemTypes == null) imageMemTypes = new byte[1];
      else
      {
        byte[] newTypes = new byte[imageMemTypes.length+1];
        System.arraycopy(imageMemTypes,0,newTypes,0,imageMemTypes.length);
        imageMemTypes = newTypes;
      }
      imageMemTypes[imageMemTypes.length-1] = (byte)memType;
      // A 100x50 image adds 5000 to the total.
      imageTotalPixels += img.getWidth()*img.getHeight();
      System.out.println("象素总量="+imageTotalPixels);
    }
    
    return img;
  }      

}
