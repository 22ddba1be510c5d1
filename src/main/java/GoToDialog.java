/*
 * Dialog that selects one whole line of the shared text component by its number, counted from 1,
 * then hides itself; text that is not a number is ignored.
 */
import java.awt.Button;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Label;
import java.awt.TextComponent;
import java.awt.TextField;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

class GoToDialog extends JDialog implements ActionListener
{
	TextComponent tc;
	TextField tf = new TextField(15);
	Button b = new Button("Go to line:");
	int line;
	Toolkit tk = Toolkit.getDefaultToolkit();
	int width = tk.getScreenSize().width;
	int height = tk.getScreenSize().height;
	public GoToDialog(Frame f,TextComponent tc)
	{
		super(f);
		this.tc = tc;
		getContentPane().setLayout(new FlowLayout ());
		setSize(width/4,height/4);
		setLocation(width*3/8,height*3/8);
		getContentPane().add(new Label("Go to:"));
		getContentPane().add(tf);
		getContentPane().add(b);
		addWindowListener(new DWin());
		b.addActionListener(this);
	}

	public void actionPerformed(ActionEvent ae)
	{
		String arg = ae.getActionCommand();
		if (arg.equals("Go to line:"))
			gotoLine();
	}
	
	private void gotoLine()
	{
	try
	{
		 line = Integer.parseInt(tf.getText());
	}
	catch (NumberFormatException nfe)
	{
		return;
	}
		String s = tc.getText();
		int i;
		char c;
		for (i=0;i<s.length();i++)
		{
			// line drops by one at each newline, so once it is below 2, i is the first character
			// of the wanted line; for "a\nbc\nd" and 2 the newline at 1 makes it 1 and the start
			// is 2.
			if (line<2)	//that means we've got that line
			{
				tc.setSelectionStart(i);
				break;
			}
			c=s.charAt(i);
			if (c=='\n')
				line--;
		}
		// Ends the selection at the next newline, giving 2-4, "bc", in the example; characters
		// before it set the end to the text's end so the last line is selected through to the end.
		for (;i<tc.getText().length();i++)	//now i start at where cursor is located
		{
			c=s.charAt(i);
			if (c=='\n')
			{
				tc.setSelectionEnd(i);
				break;
			}
			tc.setSelectionEnd(tc.getText().length());

		}
		setVisible(false);
	}

}
