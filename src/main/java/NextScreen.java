import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;
import javax.microedition.rms.RecordStoreException;

/**
 * Asks a winner for a name. OK enters the name with the money of the game in the wealth ranking
 * and gives the display back to the game canvas, which shows the ranking.
 */
public final class NextScreen extends TextBox implements CommandListener {

    public NextScreen() {
        // Four characters fit before the score column of the ranking.
        super("請輸入名字", "", 4, TextField.ANY);
        addCommand(new Command("確定", Command.OK, 1));
        setCommandListener(this);
    }

    public void commandAction(Command command, Displayable displayable) {
        // Trimmed, so a name of spaces alone counts as empty.
        String name = getString().trim();
        if (name.length() == 0) {
            // The alert returns to this box, so the name can be typed again.
            Main.display.setCurrent(new Alert(null, "名字不能為空", null, AlertType.WARNING), this);
            return;
        }
        try {
            ScoreStore.addRecord(name, MenuScreen2.money);
        } catch (RecordStoreException e) {
            // A failed write is only logged. The game still goes on, and the entry is lost.
            e.printStackTrace();
        }
        // Every command of this box ends here, but only OK is added.
        Main.self.setCurrent();
    }
}
