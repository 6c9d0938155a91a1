package alretix;

import java.applet.Applet;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

// alretix
//
// the applet: keeps time, hands the mouse to the current scape and switches scapes by letter

public class alretix extends Applet implements Runnable {
	int gx=400, gy=300;
	String letters="abcdefijmnoptuvwxyz";
	scape[] scapes;
	scape cur, next;
	graphics3d g3;
	Image offImage;
	Graphics og;
	int mx, my;
	boolean mousedown;
	long t0;
	Thread runner;

	public void init() {
		// one scape per letter of letters, in the same order
		scapes=new scape[] {new ascape(),new bscape(),new cscape(),new dscape(),new escape(),
				new fscape(),new iscape(),new jscape(),new mscape(),new nscape(),new oscape(),
				new pscape(),new tscape(),new uscape(),new vscape(),new wscape(),new xscape(),
				new yscape(),new zscape()};
		for(int i=0;i<scapes.length;i++) scapes[i].init(this);
		g3=new graphics3d(gx,gy);
		offImage=createImage(gx,gy);
		og=offImage.getGraphics();
		// The 12 pixel frame that ascape and bscape restore after narrowing the clip.
		og.setClip(12,12,gx-24,gy-24);
		MouseAdapter ma=new MouseAdapter() {
			public void mouseMoved(MouseEvent e) { mx=e.getX(); my=e.getY(); }
			public void mouseDragged(MouseEvent e) { mx=e.getX(); my=e.getY(); }
			public void mousePressed(MouseEvent e) { mousedown=true; }
			public void mouseReleased(MouseEvent e) { mousedown=false; }
		};
		addMouseListener(ma);
		addMouseMotionListener(ma);
		addKeyListener(new KeyAdapter() {
			public void keyTyped(KeyEvent e) {
				int i=letters.indexOf(Character.toLowerCase(e.getKeyChar()));
				if(i<0 || scapes[i]==cur) return;
				// The current scape fades out for a second; paint then switches to next.
				if(next==null) cur.stop=now();
				next=scapes[i];
			}
		});
		t0=System.currentTimeMillis();
		cur=scapes[0];
	}

	// seconds since the applet started
	float now() {
		return (System.currentTimeMillis()-t0)/1000f;
	}

	public void start() {
		runner=new Thread(this);
		runner.start();
	}

	public void stop() {
		runner=null;
	}

	public void run() {
		while(runner==Thread.currentThread()) {
			repaint();
			try { Thread.sleep(30); } catch(InterruptedException e) { return; }
		}
	}

	public void update(Graphics g) {
		paint(g);
	}

	public void paint(Graphics g) {
		if(cur==null) return;
		float current=now();
		if(next!=null && current-cur.stop>=1) {
			cur=next; next=null;
			cur.start=current;
			cur.restart(og,g3,current);
		}
		cur.draw(og,g3,mx,my,mousedown,current);
		g.drawImage(offImage,0,0,this);
	}

	// plays the applet viewer's part, which these machines lack: a frame holding the applet at
	// gx by gy, shown, then init and start as a viewer calls them; closing it ends the program
	public static void main(String[] args) {
		Frame f=new Frame("alretix");
		alretix a=new alretix();
		a.setPreferredSize(new Dimension(a.gx,a.gy));
		f.add(a);
		f.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) { System.exit(0); }
		});
		f.pack();
		f.setVisible(true);
		a.init();
		a.start();
		a.requestFocus();
	}
}
