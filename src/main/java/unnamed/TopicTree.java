package unnamed;

import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

/**
 *  Scrolled list of the topic titles, one selected at a time.
 */
final class TopicTree extends JScrollPane
 {
    /**
     *  The list of titles.
     */
    private JList list;


    /**
     *  @param  frame   Listener to selection changes.
     *  @param  titles  The topic titles.
     */
    TopicTree(HelpFrame frame, Object[] titles)
	{
	list = new JList(titles);
	list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	list.addListSelectionListener(frame);
	setViewportView(list);
	}


    /**
     *  @param  index   Row of the topic to select.
     */
    void selectTopicAt(int index)
	{
	list.setSelectedIndex(index);
	}


    /**
     *  @param  title   Title of the topic to select; null or unknown clears the selection.
     */
    void selectTopic(String title)
	{
	list.setSelectedValue(title, true);
	}


    /**
     *  @return     Title of the selected topic, or null.
     */
    String getSelectedTopic()
	{
	return ((String)list.getSelectedValue());
	}
    }
