package unnamed;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JScrollPane;
import javax.swing.text.AbstractDocument;
import javax.swing.text.Document;
import javax.swing.text.html.HTMLEditorKit;

/**
 *  Scrolled pane with the help page shown, and Back and Forward buttons
 *  that step through the pages shown.
 */
final class HelpContentPane extends JScrollPane
 {
    /**
     *  The HTML view.
     */
    private JEditorPane pane = new JEditorPane();

    /**
     *  URLs of the pages shown, oldest first.
     */
    private ArrayList history = new ArrayList();

    /**
     *  Index of the page shown in history.
     */
    private int current = -1;

    /**
     *  The Back button.
     */
    private JButton backButton;

    /**
     *  The Forward button.
     */
    private JButton forwardButton;


    /**
     *  @param  context     AppContext for the button labels.
     *  @param  frame       Listener to links in the pages.
     */
    HelpContentPane(AppContext context, HelpFrame frame)
	{
	// Pages load synchronously, so that anchors and history act on the page shown.
	pane.setEditorKitForContentType("text/html", new HTMLEditorKit()
	    {
	    public Document createDefaultDocument()
		{
		AbstractDocument doc = (AbstractDocument)super.createDefaultDocument();
		doc.setAsynchronousLoadPriority(-1);
		return (doc);
		}
	    });
	pane.setContentType("text/html");
	pane.setEditable(false);
	pane.addHyperlinkListener(frame);
	setViewportView(pane);

	backButton = context.getButton(1);
	backButton.setEnabled(false);
	backButton.addActionListener(e -> step(-1));
	forwardButton = context.getButton(2);
	forwardButton.setEnabled(false);
	forwardButton.addActionListener(e -> step(1));
	}


    /**
     *  @param  file    File name of a page in the help folder.
     *  @return         URL of the page, or null.
     */
    URL getTopicUrl(String file)
	{
	return (getClass().getClassLoader().getResource(AppContext.getResourceName("ap16") + file));
	}


    /**
     *  Show a page of the help folder.
     *
     *  @param  file            File name of the page.
     *  @param  fromHistory     Whether Back or Forward asks for it.
     */
    void loadFile(String file, boolean fromHistory)
	{
	load(getTopicUrl(file), fromHistory);
	}


    /**
     *  Show a page, scrolled to its anchor.
     *
     *  @param  url             URL of the page.
     *  @param  fromHistory     Whether Back or Forward asks for it; else the
     *                          page replaces the ones ahead in the history.
     */
    void load(URL url, boolean fromHistory)
	{
	if ( ! fromHistory )
	    {
	    history.subList(current + 1, history.size()).clear();
	    history.add(url);
	    current++;
	    }

	try
	    {
	    pane.setPage(url);
	    }
	catch ( IOException ex )
	    {
	    pane.setText(ScreenUtil.getErrorPrefix() + ex);
	    }

	backButton.setEnabled(current > 0);
	forwardButton.setEnabled(current < history.size() - 1);
	}


    /**
     *  Show the page that lies a number of steps away in the history.
     *
     *  @param  steps   -1 for Back, 1 for Forward.
     */
    private void step(int steps)
	{
	current += steps;
	load((URL)history.get(current), true);
	}


    /**
     *  @return     The Back button.
     */
    JButton getBackButton()
	{
	return (backButton);
	}


    /**
     *  @return     The Forward button.
     */
    JButton getForwardButton()
	{
	return (forwardButton);
	}
    }
