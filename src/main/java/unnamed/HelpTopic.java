package unnamed;

/**
 *  A help topic: its title in the topic list and its page.
 */
final class HelpTopic
 {
    /**
     *  Title in the topic list.
     */
    final String title;

    /**
     *  File name of the page in the help folder.
     */
    final String file;


    /**
     *  @param  frame   The frame listing the topic.
     *  @param  title   Title in the topic list.
     *  @param  file    File name of the page.
     */
    HelpTopic(HelpFrame frame, String title, String file)
	{
	this.title = title;
	this.file = file;
	}
    }
