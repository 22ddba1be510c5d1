import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class Win extends WindowAdapter
{
	/**
	 * Closing the main window exits the whole program, dialogs included.
	 */
	public void windowClosing(WindowEvent we)
	{
		System.exit(0);
	}
}
