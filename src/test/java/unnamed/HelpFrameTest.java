package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JEditorPane;
import javax.swing.JList;
import javax.swing.ListModel;
import javax.swing.SwingUtilities;
import javax.swing.event.HyperlinkEvent;

import org.junit.After;
import org.junit.Test;

/**
 *  What the help window does, with the context that Main makes.
 */
public class HelpFrameTest
 {
    /**
     *  The frame under test.
     */
    private HelpFrame frame;


    /**
     *  Dispose of the frame.
     */
    @After
    public void dispose() throws Exception
	{
	if ( frame != null )
	    edt(() -> frame.dispose());
	}


    /**
     *  Start: titled from ap5, topics in help.props order, first page shown.
     */
    @Test
    public void startListsTopicsAndShowsFirstPage() throws Exception
	{
	start();
	assertEquals("Sample Application Help", frame.getTitle());
	assertEquals(Arrays.asList("Contents", "Frequently Asked Questions", "Buy Now", "Discounts",
	 "Products", "Customer Support"), titles());
	assertPage("contents.html");
	}


    /**
     *  Choosing a topic shows its page.
     */
    @Test
    public void choosingTopicShowsItsPage() throws Exception
	{
	start();
	edt(() -> list().setSelectedIndex(4));
	assertPage("products.html");
	}


    /**
     *  A stored topic is shown at its anchor, once.
     */
    @Test
    public void storedTopicShownAtAnchorOnceThenFirstTopic() throws Exception
	{
	start("faq.html#q3");
	assertEquals("Frequently Asked Questions", list().getSelectedValue());
	assertPage("faq.html#q3");
	edt(() -> assertTrue(find(JEditorPane.class, null).getVisibleRect().y > 0));

	edt(() -> { frame.close(); frame.show(); });
	assertEquals(0, list().getSelectedIndex());
	assertPage("contents.html");
	}


    /**
     *  Help links show their topic; web links go to the browser command.
     */
    @Test
    public void helpLinksShowTopicsAndWebLinksGoToBrowser() throws Exception
	{
	AppContext context = Main.createContext(new String[0]);
	context.put(ExternalBrowser.COMMAND, null);
	open(context);
	String contents = page();

	// No browser command: the link opens nothing, and the next click looks again.
	URL web = new URL("https://example.com/");
	click(web);
	File out = File.createTempFile("url", ".txt");
	File browser = File.createTempFile("browser", ".sh");
	Files.write(browser.toPath(), ("#!/bin/sh\necho \"$1\" > " + out + "\n").getBytes());
	browser.setExecutable(true);
	context.put(ExternalBrowser.COMMAND, browser.getPath());
	click(web);
	for ( int i = 0; i < 100 && out.length() == 0; i++ )
	    Thread.sleep(50);
	assertEquals("https://example.com/", new String(Files.readAllBytes(out.toPath())).trim());
	assertEquals(contents, page());
	assertEquals("Contents", list().getSelectedValue());

	click(new URL(new URL(contents), "products.html"));
	assertPage("products.html");
	assertEquals("Products", list().getSelectedValue());
	// Shown once: Back leads to the page before.
	edt(() -> find(AbstractButton.class, "Back").doClick());
	assertPage("contents.html");
	}


    /**
     *  Back and Forward step through the pages shown.
     */
    @Test
    public void backAndForwardStepThroughPagesShown() throws Exception
	{
	start();
	AbstractButton back = find(AbstractButton.class, "Back");
	AbstractButton forward = find(AbstractButton.class, "Forward");
	assertFalse(back.isEnabled());
	edt(() -> list().setSelectedIndex(1));

	edt(() -> back.doClick());
	assertPage("contents.html");
	assertFalse(back.isEnabled());
	assertTrue(forward.isEnabled());

	edt(() -> forward.doClick());
	assertPage("faq.html");
	assertTrue(back.isEnabled());
	assertFalse(forward.isEnabled());

	// A new page drops the pages ahead.
	edt(() -> { back.doClick(); list().setSelectedIndex(4); });
	assertPage("products.html");
	assertFalse(forward.isEnabled());
	}


    /**
     *  Close hides the window.
     */
    @Test
    public void closeHidesWindow() throws Exception
	{
	start();
	edt(() -> find(AbstractButton.class, "Close").doClick());
	assertFalse(frame.isVisible());
	}


    /**
     *  The Customer Support button shows its page.
     */
    @Test
    public void customerSupportButtonShowsItsPage() throws Exception
	{
	start();
	edt(() -> find(AbstractButton.class, "Customer Support").doClick());
	assertPage("customersupport.html");
	}


    /**
     *  Registered drops purchase topics; restricted drops sales and support.
     */
    @Test
    public void registeredAndRestrictedDropTopics() throws Exception
	{
	AppContext context = Main.createContext(new String[0]);
	context.put("PROP_LK_LK", new LicenseInfo()
	    {
	    public boolean isRegistered()
		{
		return (true);
		}
	    });
	open(context);
	assertEquals(Arrays.asList("Contents", "Frequently Asked Questions", "Products",
	 "Customer Support"), titles());
	dispose();

	start("-restricted");
	assertEquals(Arrays.asList("Contents", "Frequently Asked Questions"), titles());
	}


    /**
     *  A missing shop is an error naming caller and key.
     */
    @Test
    public void missingShopIsAnErrorNamingIt() throws Exception
	{
	AppContext context = Main.createContext(new String[0]);
	context.put("PROP_ONLNSHP", null);
	try
	    {
	    new HelpFrame(context);
	    fail();
	    }
	catch ( IllegalStateException ex )
	    {
	    assertEquals("AbtD.cnstr: no value for PROP_ONLNSHP", ex.getMessage());
	    }
	}


    /**
     *  Make the frame and show it, as Main does.
     */
    private void open(AppContext context) throws Exception
	{
	edt(() -> { frame = new HelpFrame(context); frame.setVisible(true); });
	}


    /**
     *  Open the frame with the context that Main makes of the options.
     */
    private void start(String... args) throws Exception
	{
	open(Main.createContext(args));
	}


    /**
     *  Activate a link in the page shown.
     */
    private void click(URL url) throws Exception
	{
	JEditorPane pane = find(JEditorPane.class, null);
	edt(() -> pane.fireHyperlinkUpdate(new HyperlinkEvent(pane, HyperlinkEvent.EventType.ACTIVATED, url)));
	}


    /**
     *  @return     URL of the page shown, after the events queued.
     */
    private String page() throws Exception
	{
	edt(() -> { });
	return (find(JEditorPane.class, null).getPage().toString());
	}


    /**
     *  Assert the page of the help folder shown.
     */
    private void assertPage(String file) throws Exception
	{
	String page = page();
	assertTrue(page, page.endsWith("/help/" + file));
	}


    /**
     *  @return     The topic titles listed.
     */
    private List titles()
	{
	ListModel model = list().getModel();
	List titles = new ArrayList();
	for ( int i = 0; i < model.getSize(); i++ )
	    titles.add(model.getElementAt(i));
	return (titles);
	}


    /**
     *  @return     The topic list.
     */
    private JList list()
	{
	return (find(JList.class, null));
	}


    /**
     *  @return     The first component in the frame of that type and, if given, label.
     */
    private <T> T find(Class<T> type, String label)
	{
	List<Component> queue = new ArrayList<>(Arrays.asList(frame.getContentPane()));
	for ( int i = 0; i < queue.size(); i++ )
	    {
	    Component c = queue.get(i);
	    if ( type.isInstance(c) && (label == null || label.equals(((AbstractButton)c).getText())) )
		return (type.cast(c));
	    if ( c instanceof Container )
		queue.addAll(Arrays.asList(((Container)c).getComponents()));
	    }
	throw new AssertionError(type + " " + label);
	}


    /**
     *  Run on the event thread and wait.
     */
    private static void edt(Runnable r) throws Exception
	{
	SwingUtilities.invokeAndWait(r);
	}

    }
