/*
 * Shows the image canvas when the platform starts the app, and on exit runs the empty cleanup
 * before telling the platform the app is done.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class IQCrackedScreen extends MIDlet
{  
	Display myDisplay = Display.getDisplay(this);
	Canvas myCanvas = new  ImageCanvas(this);			
	public void startApp()
	{
		// Set this as the current Displayable object
        myDisplay.setCurrent(myCanvas);		    	
	}
	public void exitApp()
	{
            destroyApp(true);
            notifyDestroyed();
	}
	public void pauseApp(){}	
	public void destroyApp(boolean unconditional){}
}
