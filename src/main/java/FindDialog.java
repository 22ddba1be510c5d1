/*
 * Search box centred on the screen at a quarter of its size; each press of Search selects the next
 * occurrence of the typed text in the shared text component, starting just after the previous
 * match.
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

class FindDialog extends JDialog implements ActionListener
{
	TextComponent tc;
	String search;
	Button b = new Button("Search");
	TextField tf = new TextField(15);
	Toolkit tk = Toolkit.getDefaultToolkit();
	int width = tk.getScreenSize().width;
	int height = tk.getScreenSize().height;
	/**
	 * Index where the next search begins.
	 */
	int pos = 0;
	public FindDialog(Frame f,TextComponent tc)
	{
		super(f);
		this.tc = tc;
		getContentPane().setLayout(new FlowLayout ());
		setSize(width/4,height/4);
		setLocation(width*3/8,height*3/8);
		getContentPane().add(new Label("Find:"));
		tf.selectAll();
		tf.requestFocus();
		tf.setText(search);
		getContentPane().add(tf);
		getContentPane().add(b);
		addWindowListener(new DWin());
		b.addActionListener(this);
	}	
	
	public void actionPerformed(ActionEvent ae)
	{
		String arg = ae.getActionCommand();
		if (arg.equals("Search"))
			find();
	}
	private void find()
	{
		search = tf.getText();
		String content = tc.getText();
		// For content "abab" and search "ab", presses select 0-2, then 2-4, then nothing, then 0-2
		// again.
		pos = content.indexOf(search,pos);
		// On no match pos is -1, which indexOf treats as 0, so the next press restarts from the
		// top.
		if (pos<0)return;
		tc.select(pos,pos+search.length());
		pos+=search.length();
	}
}
