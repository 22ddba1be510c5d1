/*
 * A small AWT text editor window that keeps one text area and two menus, File and Edit, whose
 * items all go to one actionPerformed that branches on the item label. Open and save move the
 * whole text between the area and the file in f. The textChanged flag is set by the text listener
 * and cleared after each open or save, and Save writes only while it is set. Copy and paste keep
 * text in a private string rather than the system clipboard, and the find and goto dialogs work on
 * the same text area.
 */
import java.awt.Cursor;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.MenuShortcut;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

class EditFrame extends Frame implements ActionListener,TextListener
{
	/**
	 * Set by any text event and cleared after open or save; Save is skipped while it is false.
	 */
	boolean textChanged = false;
	/**
	 * File last opened or chosen for saving; null after New, so the next save asks for a name.
	 */
	File f;
	/**
	 * Null until the first non-empty copy or cut, so paste does nothing before then.
	 */
	private String copied;
	Menu emenu = new Menu("Edit");
	Menu fmenu = new Menu("File");
	MenuBar mBar = new MenuBar();
	MenuItem [] edits = new MenuItem[6];
	MenuItem [] files = new MenuItem[5];
	public TextArea ta = new TextArea();
	FindDialog fd = new FindDialog(this,ta);
	GoToDialog gd = new GoToDialog(this,ta);
	
	void open () throws FileNotFoundException,IOException
	{	
		 
		FileDialog fd = new FileDialog(this,"Open",FileDialog.LOAD);
		fd.setVisible(true);
	
		if (fd.getFile()==null)return ;
		
		f = new File(fd.getDirectory() + fd.getFile());

		// A typed name that does not exist is ignored, but f already points at it.
		if(!f.exists())return;
		setCursor(new Cursor(Cursor.WAIT_CURSOR));
		
		
		FileReader fr = new FileReader(f);
		
		// Sized by the file's byte length; with a multi-byte default charset fewer characters
		// decode, so only the first n are used.
		char [] c = new char [(int)f.length()];		
		
		int count;
		int n = 0;
		
		// Reads in a loop because one read may return fewer characters than asked; it stops on -1
		// at end of file or on 0 once the buffer is full.
		for (int  i=0;i<(f.length());i++)
		{
			count=fr.read(c,n,c.length-n);
			if (count<=0)
				break;
			n+=count;
		}
		
		ta.setText(new String (c,0,n));
		fr.close();
		setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		// Cleared last so that the loaded text counts as unchanged.
		textChanged=false;
	}
	private String arg;							//Use arg to call member functions
	private void setting()
	{
		setTitle("EasyEdit");
		files [0] = new MenuItem ("New",new MenuShortcut('N'));
		files [1] = new MenuItem ("Open...",new MenuShortcut('O'));
		files [2] = new MenuItem ("Save",new MenuShortcut('S'));
		files [3] = new MenuItem ("Save As");
		files [4] = new MenuItem ("Quit",new MenuShortcut('Q'));

		for (int i=0;i<files.length;i++)
		{
			files[i].addActionListener(this);
			fmenu.add(files[i]);
		}

		edits [0] = new MenuItem("Copy",new MenuShortcut('C'));
		edits [1] = new MenuItem("Cut",new MenuShortcut('X'));
		edits [2] = new MenuItem("Paste",new MenuShortcut('V'));
		edits [3] = new MenuItem("Select All",new MenuShortcut('A'));
		edits [4] = new MenuItem("Find",new MenuShortcut('F'));
		edits [5] = new MenuItem("Goto",new MenuShortcut('G'));

		for (int i=0;i<edits.length;i++)
		{
			edits[i].addActionListener(this);
			emenu.add(edits[i]);
		}
		
		// Index 4 puts the separator between Select All and Find.
		emenu.insertSeparator(4);
		
		mBar.add(fmenu);
		mBar.add(emenu);
		this.setMenuBar(mBar);
		
		ta.addTextListener(this);
		add(ta);
	}
	public EditFrame()
	{
		setting();
		addWindowListener(new Win());
	}

	public static void main(String [] args)
	{
		EditFrame ef = new EditFrame();
		ef.setSize(640,480);
		ef.setVisible(true);
	}
	
	void paste()
	{
		// The selection is replaced; with no selection start equals end, so the text is inserted
		// at the caret.
		if(copied != null)
			ta.replaceRange(copied,ta.getSelectionStart(),ta.getSelectionEnd());	//here, although it might be ambiguous, 
																				//we should consider it as ta is selected,
																				//so we just set the range			

	}

	void askFileForSave() throws IOException
	{
		FileDialog fd = new FileDialog(this,"Save",FileDialog.SAVE);
		fd.setVisible(true);
		
		// On cancel f keeps its previous value.
		if (fd.getFile()==null)return;
		f = new File(fd.getDirectory() + fd.getFile());
	}

	public void actionPerformed(ActionEvent ae)
	{
		// The action command defaults to the item label, so labels set in setting must match these
		// strings exactly.
		arg = ae.getActionCommand ();

		if (arg.equals("Copy"))copy();
		else
		if (arg.equals("Cut"))cut();
		else
		if (arg.equals("Paste"))paste();
		else
		if (arg.equals("Select All"))ta.selectAll();
		else
		if (arg.equals("Quit"))System.exit(0);
		else 
		if (arg.equals("Open..."))
			try {open();}
			catch(Exception e)
			{System.err.println(e);System.gc();}
		else
		if (arg.equals("Save"))
			{
				// Save writes only if the text changed since the last open or save.
				if (textChanged)
					try{save();} 
					catch(IOException e){System.err.println(e);System.gc();}
					catch(Exception e){System.err.println(e);System.gc();}
			}
		else
		if(arg.equals("Save As"))
			try
			{
				askFileForSave();
				save();
			}
			catch(IOException e)
			{
				System.err.println("I/O Exception occurer");
				System.gc();
			}
			catch(Exception e)
			{
				System.err.println(e);System.gc();
			}
		else
		if (arg.equals("New")){ta.setText("");f=null;}
		else 
		if (arg.equals("Find"))
		{
			// The dialog is shown first, then its field is refilled with the last search and
			// selected so typing replaces it.
			fd.setVisible(true);
			fd.tf.setText(fd.search);
			fd.tf.selectAll();
		}
		else
		if (arg.equals("Goto"))
		{
			gd.setVisible(true);
			// Focus and selection let a new line number overwrite the old one.
			gd.tf.requestFocus();
			gd.tf.selectAll();
		}
	}

	void copy()
	{
		// An empty selection leaves the previously copied text in place.
		if(ta.getSelectedText().isEmpty())return;
		copied = ta.getSelectedText();
	}

	void save() throws FileNotFoundException,IOException
	{
		// Asks for a name when there is no file yet or it no longer exists on disk.
		if (f==null||!f.exists())askFileForSave();		//if f is null or f isn't null but don't exist
		// A cancelled dialog leaves f null, so nothing is written.
		if (f==null)return;
		setCursor(new Cursor(Cursor.WAIT_CURSOR));	
		FileWriter fw = new FileWriter(f);
		fw.write(ta.getText());
		fw.flush();
		fw.close();
		
		setCursor(new Cursor(Cursor.DEFAULT_CURSOR));	
		textChanged=false;
	}
	void cut()
	{
		copy();
		// With an empty selection start equals end and nothing is removed.
		ta.replaceRange("",ta.getSelectionStart(),ta.getSelectionEnd());
	}

	public void textValueChanged (TextEvent te)
	{
		if (te.getID()==TextEvent.TEXT_VALUE_CHANGED)textChanged = true;	//ID of episodes of text changed
	}

	public String getText()
	{
		return ta.getText();
	}

}
