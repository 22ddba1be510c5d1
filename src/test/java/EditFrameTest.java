/*
 * Exercises the editor's menu commands end to end: each test builds a visible frame, sets text,
 * runs commands through actionPerformed on the event thread, and checks the text, the selection or
 * the files on disk. A polling thread answers file choosers. It must start before the command,
 * since the command blocks until the modal chooser closes.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.EventQueue;
import java.awt.FileDialog;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Drives the menu commands by their action commands on the event thread, as a click does.
 * AWT's own FileDialog keeps the working directory (target/, see pom.xml), so test files lie there.
 */
public class EditFrameTest
{
	EditFrame ef;

	@Before
	public void start()
	{
		ef = new EditFrame();
		ef.setSize(640,480);
		ef.setVisible(true);
	}

	@After
	public void stop() throws Exception
	{
		// Runs on the event thread and waits, so every window is gone before the next test builds
		// its frame.
		EventQueue.invokeAndWait(() -> {ef.fd.dispose();ef.gd.dispose();ef.dispose();});
	}

	void run(String command) throws Exception
	{
		press(ef,command);
	}

	void press(ActionListener l,String command) throws Exception
	{
		// Waits for the handler to finish, so assertions see its result; a command that shows a
		// modal dialog keeps this call waiting until the dialog closes.
		EventQueue.invokeAndWait(() -> l.actionPerformed(new ActionEvent(l,ActionEvent.ACTION_PERFORMED,command)));
	}

	/**
	 * Answers the next FileDialog with file, or cancels it when file is null.
	 */
	void answer(File file)
	{
		// Polls every 50 ms for the chooser to appear; hiding it ends the modal wait, so the
		// blocked command resumes.
		new Thread(() ->
		{
			while (true)
			{
				for (Window w : Window.getWindows())
					if (w instanceof FileDialog && w.isVisible())
					{
						if (file != null)
						{
							((FileDialog)w).setDirectory(file.getParent() + File.separator);
							((FileDialog)w).setFile(file.getName());
						}
						w.setVisible(false);
						return;
					}
				try {Thread.sleep(50);} catch (InterruptedException e) {return;}
			}
		}).start();
	}

	void type(String text) throws Exception
	{
		ef.ta.setText(text);
		// Lets the event thread handle any events the text change posted before the next command
		// runs.
		EventQueue.invokeAndWait(() -> {});
	}

	File file(String name,String text) throws Exception
	{
		File file = new File(System.getProperty("user.dir"),name);
		// Deleting first keeps content from an earlier test out; null text leaves the file absent.
		file.delete();
		if (text != null)
			Files.write(file.toPath(),text.getBytes(StandardCharsets.UTF_8));
		return file;
	}

	String read(File file) throws Exception
	{
		return new String(Files.readAllBytes(file.toPath()),StandardCharsets.UTF_8);
	}

	@Test
	public void newClearsTextAndForgetsOpenedFile() throws Exception
	{
		File opened = file("opened.txt","old");
		File other = file("other.txt","");
		answer(opened);
		run("Open...");
		// After New, Save prompts again rather than reusing opened.txt, which is why opened.txt
		// keeps "old".
		run("New");
		assertEquals("",ef.getText());
		type("abc");
		answer(other);
		run("Save");
		assertEquals("old",read(opened));
		assertEquals("abc",read(other));
	}

	@Test
	public void openLoadsExactTextAndCancelKeepsIt() throws Exception
	{
		answer(file("in.txt","café ok\nline2"));
		run("Open...");
		assertEquals("café ok\nline2",ef.getText());
		answer(null);
		run("Open...");
		assertEquals("café ok\nline2",ef.getText());
		answer(file("empty.txt",""));
		run("Open...");
		assertEquals("",ef.getText());
	}

	@Test
	public void saveAsksOnceThenWritesOnlyEdits() throws Exception
	{
		File file = file("out.txt",null);
		type("one\ntwo");
		answer(file);
		run("Save");
		assertEquals("one\ntwo",read(file));
		// With no edits since the first Save, a second Save neither prompts, as no answer is
		// queued, nor overwrites "x".
		Files.write(file.toPath(),"x".getBytes());
		run("Save");
		assertEquals("x",read(file));
	}

	@Test
	public void saveAsWritesToChosenFile() throws Exception
	{
		File first = file("first.txt","");
		File other = file("other.txt","");
		type("first");
		answer(first);
		run("Save As");
		type("second");
		answer(other);
		run("Save As");
		assertEquals("first",read(first));
		assertEquals("second",read(other));
	}

	@Test
	public void copyCutPasteUseCopiedText() throws Exception
	{
		type("abc");
		run("Paste");
		assertEquals("abc",ef.getText());
		ef.ta.select(0,2);
		run("Cut");
		assertEquals("c",ef.getText());
		// An empty selection copies and cuts nothing, so "ab" stays copied and Paste at the end
		// gives "cab".
		ef.ta.select(1,1);
		run("Copy");
		run("Cut");
		run("Paste");
		assertEquals("cab",ef.getText());
		ef.ta.select(0,1);
		run("Copy");
		ef.ta.select(3,3);
		run("Paste");
		assertEquals("cabc",ef.getText());
	}

	@Test
	public void selectAllSelectsWholeText() throws Exception
	{
		type("one\ntwo");
		run("Select All");
		assertEquals("one\ntwo",ef.ta.getSelectedText());
	}

	@Test
	public void findMovesToEachMatchThenWrapsAround() throws Exception
	{
		type("a b a c");
		run("Find");
		ef.fd.tf.setText("a");
		// Matches of "a" start at 0 and 4; the third press finds none after 4 and leaves the
		// selection there, and the fourth wraps back to 0.
		int [] starts = {0,4,4,0};
		for (int start : starts)
		{
			press(ef.fd,"Search");
			assertEquals(start,ef.ta.getSelectionStart());
			assertEquals(start + 1,ef.ta.getSelectionEnd());
		}
	}

	@Test
	public void gotoSelectsTypedLineAndIgnoresNonNumbers() throws Exception
	{
		type("alpha\n\ngamma\nd");
		int [][] lines = {{1,0,5},{2,6,6},{4,13,14},{9,13,14}};
		for (int [] l : lines)
		{
			run("Goto");
			ef.gd.tf.setText("" + l[0]);
			press(ef.gd,"Go to line:");
			assertEquals(l[1],ef.ta.getSelectionStart());
			assertEquals(l[2],ef.ta.getSelectionEnd());
		}
		run("Goto");
		// Non-numeric input leaves the dialog open and the selection unchanged.
		ef.gd.tf.setText("x");
		press(ef.gd,"Go to line:");
		assertTrue(ef.gd.isVisible());
		assertEquals(13,ef.ta.getSelectionStart());
	}

	@Test
	public void closedDialogsHideAndReopen() throws Exception
	{
		for (String command : new String [] {"Find","Goto"})
		{
			run(command);
			Window w = command.equals("Find") ? ef.fd : ef.gd;
			// Sends the same closing event as the window's close box.
			EventQueue.invokeAndWait(() -> w.dispatchEvent(new WindowEvent(w,WindowEvent.WINDOW_CLOSING)));
			assertFalse(w.isVisible());
			run(command);
			assertTrue(w.isVisible());
		}
	}
}
