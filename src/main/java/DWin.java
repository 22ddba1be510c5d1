/*
 * Window listener that hides the closing window instead of ending; construction prints total heap
 * size.
 */
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class DWin extends WindowAdapter
{
	public DWin()
	{
		System.gc();
		Runtime r = Runtime.getRuntime();
		System.out.println(r.totalMemory());
	}
	public void windowClosing (WindowEvent we)
	{
		we.getComponent().setVisible(false);
	}
}
