package unnamed;

import javax.swing.JButton;
import javax.swing.JOptionPane;

/**
 *  Stand-in for the online shop (billing), which is not rebuilt here:
 *  no purchase is ever made.
 */
public final class ShopPanel
 {
    /**
     *  The Purchase button.
     */
    private JButton purchaseButton;


    /**
     *  @param  context     AppContext for the button label.
     */
    public ShopPanel(AppContext context)
	{
	purchaseButton = context.getButton(3);
	purchaseButton.addActionListener(e -> JOptionPane.showMessageDialog(purchaseButton,
	 "The shop is a stand-in: the purchase was not made."));
	}


    /**
     *  @return     The Purchase button.
     */
    public JButton getPurchaseButton()
	{
	return (purchaseButton);
	}
    }
