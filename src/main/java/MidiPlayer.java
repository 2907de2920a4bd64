/*
 * Plays one MIDI resource in an endless loop through a single MMAPI Player. Calls are meant to run
 * in the order load, then play and stop, then release. load builds, realizes and prefetches the
 * player and applies the stored volume. The playing flag stops play and stop from acting twice in
 * a row.
 */
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.media.Controllable;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

// ==================
// MIDI播放器类
final public class MidiPlayer 
{
  private Player player;
  private VolumeControl volumeControl;
  private byte volume = 100;
  private boolean playing;
      
  public final void load(String fileName)
  {
    try
    { 
      InputStream is = getClass().getResourceAsStream(fileName);
      player = Manager.createPlayer(is,"audio/midi");
      player.realize();
      // A loop count of -1 makes the player repeat without end; it is set before start so the
      // first play already loops.
      player.setLoopCount(-1);
      // Prefetching gets media resources ready up front, so start() has less to do.
      player.prefetch();      
      //设置播放音量（byte:0~100）
      if (this.player != null)
      {
        // The volume control is looked up on each new player.
        this.volumeControl = (VolumeControl)((Controllable)this.player).getControl("VolumeControl");
      }
      // The level runs from 0 to 100, so the default of 100 is full volume.
      if (this.volumeControl != null) this.volumeControl.setLevel(this.volume);
      is.close();
    }
    catch (IOException ioe)
    {
      ioe.printStackTrace();
    }
    catch (MediaException me)
    {
      me.printStackTrace();
    }
  }
  
  //开始播放midi
  public final void play()
  {
    if ((this.player != null)&&(!this.playing))
    {
      try
      {
        this.player.start();
      }
      catch (MediaException me)
      {
        me.printStackTrace();
      }
      // The flag is set even when start throws, so play stays a no-op until stop is called.
      this.playing = true;
    }
  }
    
  //停止播放midi
  public final void stop()
  {
    if ((this.player != null)&&(this.playing))
    {
      try
      {
        this.player.stop();
      }
      catch (MediaException me)
      {
        me.printStackTrace();
      }
      this.playing = false;
    }
  }
    
  //释放资源
  public final void release()
  {
    // After release the player is null and play/stop become no-ops until load is called again,
    // and play then starts the new player.
    if (this.player != null)
    {
      // deallocate frees the prefetched resources before close tears the player down.
      this.player.deallocate();
      this.player.close();
      this.player = null;
      this.playing = false;
    }    
    
    // The garbage collector is asked to run and then given 20 ms, so the freed player can be
    // reclaimed before the next load.
    System.gc();
    
    try
    {
      Thread.sleep(20);
    }
    catch (InterruptedException ie)
    {
      ie.printStackTrace();
    }
  }
  
}
