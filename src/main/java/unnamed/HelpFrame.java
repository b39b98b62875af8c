package unnamed;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Properties;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 *  The Help Frame.
 *  Shows a list of help topics beside a content pane with the
 *  selected help page.
 *
 *  Not thread-safe. Access should be in AWT event dispatch thread.
 */
public final class HelpFrame extends JFrame implements HyperlinkListener,
 ListSelectionListener
 {
    public static final Boolean TRUE_VALUE = new Boolean(true);
    public static final Boolean FALSE_VALUE = new Boolean(false);



    /**
     *  Unique error prefix for this class.
     */
    private static String errorPrefix = ScreenUtil.getErrorPrefix();



    /**
     *  The context.
     */
    private AppContext context;

    /**
     *  Indicator of license status.
     */
    private LicenseInfo license;


    /**
     *  The content pane.
     */
    HelpContentPane contentPane;

    /**
     *  The topic tree.
     */
    private TopicTree topicTree;

    /**
     *  The shop panel.
     */
    private ShopPanel shop;


    /**
     *  Button panel at the bottom.
     */
    private JPanel bottomPanel;

    /**
     *   List of topics. Needed in valueChanged(ListSelectionEvent) so that
     *   the appropriate help page is loaded.
     */
    private ArrayList topics;

    /**
     *  Indicator of whether the topic tree can trigger events in the
     *  content pane.
     */
    private boolean selectionEnabled = true;


    /**
     *  The window close action.
     */
    private Action closeAction;


    /**
     *  Launcher for external browsers.
     */
    private ExternalBrowser externalBrowser = null;

    /**
     *  The class loader to use for resources.
     */
    private ClassLoader classLoader = getClass().getClassLoader();


    /**
     *  Construct the frame.
     *
     *  @param  context     AppContext for this session.
     *
     */
    public HelpFrame(AppContext context)
	{
	super(context.getMessage("app.1", "title",
	 new String[] { AppContext.getResourceName("ap5") }));

	this.context = context;
	this.shop = (ShopPanel)context.getChecked("AbtD.cnstr", "PROP_ONLNSHP");

	// Must be set before loadTopics, which reads the license status.
	this.license = (LicenseInfo)context.get("PROP_LK_LK");

	// Load the topics from the help properties.
	loadTopics();

	// Needs topics already loaded; tree rows follow the topics list order.
	topicTree = new TopicTree(this, getTopicTitles());
	// Created before the first selection because valueChanged loads pages through contentPane.
	contentPane = new HelpContentPane(context, this);
	// Load the topic content pane; 0 specifies the first topic.
	topicTree.selectTopicAt(0);

	topicTree.setBorder(new EmptyBorder(
	 2,
	 2,
	 2,
	 5
	));

	contentPane.setBorder(new EmptyBorder(
	 2,
	 0,
	 2,
	 2
	));

	// Add the buttons at the bottom.
	JButton helpCloseButton = context.getButton(4);
	JButton customerSupportButton = context.getButton(13);

	bottomPanel = new JPanel(new FlowLayout());
	bottomPanel.add(shop.getPurchaseButton());
	bottomPanel.add(contentPane.getBackButton());
	bottomPanel.add(contentPane.getForwardButton());
	bottomPanel.add(customerSupportButton);
	bottomPanel.add(helpCloseButton);

	// Prepare and set the close action for the frame.
	closeAction = new CloseAction(this);
	helpCloseButton.addActionListener(closeAction);
	customerSupportButton.addActionListener(new ButtonActionListener(this));

	// Layout the frame.
	getContentPane().setLayout(new BorderLayout());
	getContentPane().add(contentPane, BorderLayout.CENTER);
	getContentPane().add(topicTree, BorderLayout.WEST);
	getContentPane().add(bottomPanel, BorderLayout.SOUTH);


	setIconImage(
	  Toolkit.getDefaultToolkit().getImage(
		  classLoader.getResource(AppContext.getResourceName("ap6.0"))
	  )
	);

	// Keep the frame usable while application-modal dialogs are open.
	setModalExclusionType(Dialog.ModalExclusionType.APPLICATION_EXCLUDE);

	// Pack the frame to ensure all panes are at their prefered sizes.
	pack();

	// Runs after pack so centering uses the packed size.
	setBounds(ScreenUtil.getCenteredBounds(this));
    }


    /**
     *  Called prior to display.
     *
     *  Tries to display a topic corresponding to a topic specified in
     *  the application context properties.
     *
     *  Also clears the iconified state of the frame, so that it is not
     *  shown minimized.
     *
     */
    public final void show()
	{
	String topic = (String)context.get("PROP_HD_CNTXHP");
	Boolean modal = (Boolean)context.get("PROP_HD_CNTXHP_MDL");

	// Clears the stored request after it is read into locals, so a later show without a new
	// storeContext falls back to the first topic.
	storeContext(context, null, null);

	if ( topic != null )
	    {
	    if ( modal != null )
		{
		// Leave modality the way it is.
		modal.booleanValue();
		}

	    if ( topic.indexOf("#") != -1 )
		{
		String file = topic.substring(0, topic.indexOf("#"));

		// Suppressed so that if the tree reports this programmatic selection through valueChanged,
		// the page is not loaded without its anchor; the anchored URL is loaded below instead.
		selectionEnabled = false;
		topicTree.selectTopic(getTitleForFile(file));
		selectionEnabled = true;

		// The ref keeps the '#'; for "faq.html#q3" the file is "faq.html" and the ref is "#q3",
		// appended to the topic URL.
		String ref = topic.substring(topic.indexOf("#"));
		if ( ref == null )
		    {
		    ref = "";
		    }

		// Any exception from building or loading the anchored URL is ignored, and the frame still
		// opens.
		try
		    {
		    URL url = new URL(contentPane.getTopicUrl(file).toExternalForm() + ref);
		    contentPane.load(url, false);
		    }
		catch ( Exception ex )
		    {
		    }
		}
	    else
		{
		topicTree.selectTopic(getTitleForFile(topic));
		}
	    }
	else
	    {
	    topicTree.selectTopicAt(0);
	    }

	//  Show the frame.
	super.show();

	// Only the iconified bit is cleared; other state bits such as maximized are kept.
	setExtendedState(getExtendedState() & ~JFrame.ICONIFIED);
	}



    /**
     *  Store context information so that when this frame is opened,
     *  content can be set programmatically.
     *
     *  @param  context     Application context to store information.
     *  @param  topic       Topic to open. One of the file names specified
     *                      in the help.props file within resources.
     *  @param  modal       Indicates whether the frame is modal.
     */
    public static void storeContext(AppContext context, String topic, Boolean modal)
	{
	context.put("PROP_HD_CNTXHP", topic);
	context.put("PROP_HD_CNTXHP_MDL", modal);
	}


    /**
     *  Close the frame.
     *
     */
    final protected void close()
	{
	hide();
	}


    /**
     *  Get preferred size. This is the default size for all instances of
     *  this frame.
     *
     *  @return     Preferred size.
     *  @see        java.awt.Component#getPreferredSize
     */
    public final Dimension getPreferredSize()
	{
	// The size is capped by the screen; on a 1024x600 screen this gives 935x600.
	final int prefWidth = 935;
	final int prefHeight = 740;

	Dimension size = new Dimension
	 (
	  (ScreenUtil.getScreenWidth() > prefWidth ? prefWidth : ScreenUtil.getScreenWidth()),
	  (ScreenUtil.getScreenHeight() > prefHeight ? prefHeight : ScreenUtil.getScreenHeight())
	 );

	return (size);
	}


    /**
     *  Get minimum size. Returns the preferred size.
     *  This frame should not be sized below its preferred size.
     *
     *  @return     Minimum size.
     *  @see        java.awt.Component#getMinimumSize
     */
    public final Dimension getMinimumSize()
	{
	// Minimum and maximum both equal the preferred size, fixing the frame size.
	return (getPreferredSize());
	}


    /**
     *  Get maximum size. Returns the preferred size.
     *  This frame should not be sized above its preferred size.
     *
     *  @return     Maximum size.
     *  @see        java.awt.Component#getMaximumSize
     */
    public final Dimension getMaximumSize()
	{
	return (getPreferredSize());
	}


    /**
     *  HyperlinkListener for the content pane.
     *
     *  @param  e   HyperLinkEvent being handled.
     */
    public final void hyperlinkUpdate(HyperlinkEvent e)
	{
	if ( e.getEventType() == HyperlinkEvent.EventType.ACTIVATED )
	    {
	    URL url = e.getURL();
	    String protocol = url.getProtocol();
	    String path = url.getPath();
	    // Last path segment, e.g. ".../help/faq.html" gives "faq.html"; used only to find the tree
	    // title, since the page loads from the full URL.
	    String file = path.substring(path.lastIndexOf('/') + 1);

	    // Web links, http and https in any letter case, go to the external browser; every other
	    // scheme loads in the content pane.
	    if ( protocol.toLowerCase().matches("https?") )
		{
		// Created lazily on first use; if creation yields null, it is retried on the next click
		// and this link is not opened.
		if ( externalBrowser == null )
		    externalBrowser = ExternalBrowser.createFor(context);

		if ( externalBrowser != null )
		    {
		    externalBrowser.open(url.toString());
		    }
		}
	    else
		{
		// Suppressed so that the tree selection does not reload the page without the link's
		// anchor; the full link URL is loaded below.
		selectionEnabled = false;
		topicTree.selectTopic(getTitleForFile(file));
		selectionEnabled = true;

		contentPane.load(url, false);
		}
	    }
	}


    /**
     *  ListSelectionListener for the tree. This listener must be part of the
     *  frame as a whole, not of the contentPane.
     *
     *  @param  e   ListSelectedEvent being handled.
     */
    public final void valueChanged(ListSelectionEvent e)
	{
	// Ignore intermediate events while the selection is adjusting.
	if ( e.getValueIsAdjusting() )
	    return;

	if ( selectionEnabled )
	    {
	    String topic = topicTree.getSelectedTopic();

	    String file = null;
	    if ( topic != null )
		{
		// The first topic with an equal title wins; no match leaves the content unchanged.
		for ( int i = 0; i < topics.size(); i++ )
		    {
		    HelpTopic hc = (HelpTopic)topics.get(i);
		    if ( topic.equals(hc.title) )
			{
			file = hc.file;
			break;
			}
		    }
		}

	    if ( file != null )
		{
		contentPane.loadFile(file, false);
		}

	    }

	// Reset after every settled event, so a suppression swallows at most one selection change.
	selectionEnabled = true;
	}

    /**
     *  Return an array of titles for topic names.
     *
     *  @return     Array of titles.
     */
    private Object[] getTopicTitles()
	{
	Object[] titles = new Object[topics.size()];
	for ( int i = 0; i < topics.size(); i++ )
	    {
	    titles[i] = ((HelpTopic)topics.get(i)).title;
	    }
	return (titles);
	}

    /**
     *  Return the title to a topic specified by a file name.
     *
     *  @param      file    The file name to find the title for.
     *  @return             The topic title.
     */
    private String getTitleForFile(String file)
	{
	if ( file == null )
	    return ( null );

	// The first topic with an equal file name wins; an unknown file yields null.
	for ( int i = 0; i < topics.size(); i++ )
	    {
	    HelpTopic hc = (HelpTopic)topics.get(i);
	    if ( file.equals(hc.file) )
		{
		return ( hc.title );
		}
	    }
	return ( null );
	}


    /**
     *  Load topics from properties file.
     *
     */
    private void loadTopics()
	{
	boolean registered = license.isRegistered();

	Properties props = new Properties();
	try
	    {
	    String filename = AppContext.getResourceName("ap16") + "help.props";
	    InputStream is = classLoader.getResourceAsStream(filename);
	    if ( is == null )
		{
		throw new IOException(AppContext.getText("app.1", "error.null.stream"));
		}
	    props.load(is);
	    is.close();

	    boolean done = false;
	    int index = 0;
	    topics = new ArrayList();
	    // Reading stops at the first index missing either key, so entries must be numbered
	    // consecutively from 0; skipped entries still advance the index.
	    while ( ! done )
	    	{
		String file = props.getProperty("help.item" + index + ".file");
		String topic = props.getProperty("help.item" + index + ".topic");

		// Registered users lose the purchase pages; restricted contexts lose a wider set of sales
		// and support pages.
		if ( file != null && topic != null )
		    {
		    // Skip purchase-related pages when registered or restricted.
		    if ( (registered &&
			  (
			   "buynow.html".equals(file) ||
			   "discount.html".equals(file)
			  )
			 )
			 ||
			 (context.isRestricted() &&
			  (
			   "buynow.html".equals(file) ||
			   "discount.html".equals(file) ||
			   "products.html".equals(file) ||
			   "creditcardsummary.html".equals(file) ||
			   "customersupport.html".equals(file) ||
			   "home-loan-interest-manager-pro-summary.html".equals(file)
			  )
			 )
		       )
			{
			// Ignore.
			}
		    else
			{
			topics.add(new HelpTopic(this, topic, file));
			}
		    }
		else
		    {
		    // Set done to true to exit the while loop.
		    done = true;
		    }

		index++;
		}

	    }
	catch ( Exception ex )
	    {
	    JOptionPane.showMessageDialog
	     (
	      this,
	      errorPrefix
	       + context.getMessage
	          (
		   "app.1",
		   "error.finding.files",
		   new String[]
		    {
		     AppContext.getResourceName("ap5.1")
		    }
		  ),
		AppContext.getText("app.1", "error.title"),
		JOptionPane.ERROR_MESSAGE
	     );
	    // Aborts construction after the error dialog, so no frame exists without a topic list.
	    throw new RuntimeException();
	    }
	}


    }
