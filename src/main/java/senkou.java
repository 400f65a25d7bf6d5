/*
 * Animates a ball hanging from a yellow line. After Fire is pressed, the ball throws sparks, then
 * flashes bursts, then throws weaker sparks, and finally drops off the screen. The thread started
 * in start loops keisan to advance the state one tick, oekaki to draw that state into an offscreen
 * image, and repaint. update and paint only copy that image, and the sleep of tm1 milliseconds
 * sets the frame delay. keisan, oekaki and action are synchronized on the applet, so a button
 * press never changes the shared fields in the middle of a frame.
 */
import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Panel;

public class senkou extends Applet implements Runnable{

    Thread hiasobi;
    /**
     * x2/y2 hold spark positions and dx2/dy2 their velocities, indexed [row][slot]; only n2Count
     * rows and m2Count slots are used. dx3/dy3 hold the burst rays. tickMain is the main clock.
     */
    int i,j,flagHidden,flagFire,flagShoot,flagBurst,flagFall,
            flagOver,flagRetry,tickMain,tickShot,tickBurst,tickExtra,tickAux,
            n2Count,m2Count,n3Count,m3Count,
            centerX,centerY,offsetX,offsetY,radius,l1,r2,l2,u2,tm1,tm2,x3,y3,
            colorR,colorG,colorB,col1,col2,col3,gray1,gray2,n=40,m=10,
            x2[][]=new int[n][m],y2[][]=new int[n][m],
            dx2[][]=new int[n][m],dy2[][]=new int[n][m],
            dx3[]=new int[n],dy3[]=new int[n];
    /**
     * A negative v2 sends sparks downward and mirrors their sideways direction.
     */
    double ang1,ang2,v2;
    Image image;
    Dimension size;

    public void init(){
        size=this.size();
        flagHidden=1;
        flagFire=0;
        flagShoot=0;
        flagBurst=0;
        flagFall=0;
        flagOver=0;
        flagRetry=0;
        tickMain=0;
        tickShot=0;
        tickBurst=0;
        tickExtra=0;
        tickAux=0;
        colorR=100;
        colorG=100;
        colorB=100;
        col1=0;
        col2=250;
        col3=250;
        gray1=3;
        gray2=40;
        offsetX=0;
        offsetY=0;
        radius=8;
        centerX=size.width/2;
        centerY=size.height/2;
        n2Count=1;
        m2Count=2;
        n3Count=10;
        m3Count=5;
        x3=centerX;
        y3=centerY;
        tm1=20;
        image=createImage(size.width,size.height);
        this.setLayout(new BorderLayout());
        Container controlPanel=new Panel();
        controlPanel.setLayout(new GridLayout(1,2));
        controlPanel.add(new Button("Reset"));
        controlPanel.add(new Button("Fire"));
        this.add("North",controlPanel);

    }

    /**
     * Each frame is redrawn from scratch on black. The ball is an upright oval until it is fired
     * and unhidden, then a circle of the current radius at the centre plus the jitter offset. The
     * ball is repainted after every spark and ray, so it stays on top.
     */
    public synchronized void oekaki(){
        Graphics imageGraphics=image.getGraphics();
        imageGraphics.setColor(Color.black);
        imageGraphics.clipRect(0,0,size.width,size.height);
        imageGraphics.fillRect(0,0,size.width,size.height);

        if (flagOver==1 && flagRetry==0){
            imageGraphics.setColor(Color.cyan);
            imageGraphics.setFont(new Font("TimesRoman",Font.BOLD,14));
            imageGraphics.drawString("It's over.",size.width/2-50,size.height/2+40);
            imageGraphics.drawString("Nothing lasts so long.",size.width/2-50,size.height/2+60);
        }
        if (flagOver==1 && flagRetry==1){
            imageGraphics.setColor(Color.cyan);
            imageGraphics.setFont(new Font("TimesRoman",Font.BOLD,14));
            imageGraphics.drawString("     Try again.",size.width/2-50,size.height/2+40);
        }

        imageGraphics.setColor(Color.yellow);
        imageGraphics.drawLine(size.width/2,0,size.width/2,size.height/2);

        if (flagFire==0 || flagHidden==1){
            imageGraphics.setColor(new Color(colorR, colorG, colorB));
            imageGraphics.fillOval(size.width/2-gray1,size.height/2,gray1*2+1,gray2);
        }
        if (flagFire==1 && flagHidden==0){
            imageGraphics.setColor(new Color(colorR, colorG, colorB));
            imageGraphics.fillOval(centerX+offsetX-radius,centerY-5+offsetY,2*radius,2*radius);
        }

        if (flagShoot==1){
            for(i=0;i<n2Count;i++){
                for(j=0;j<m2Count;j++){
                    imageGraphics.setColor(new Color(col1 ,col2, col3));
                    imageGraphics.drawLine(x2[i][j],y2[i][j],x2[i][j]+dx2[i][j],y2[i][j]+dy2[i][j]);
                    if (flagHidden==0){
                        imageGraphics.setColor(new Color(colorR, colorG, colorB));
                        imageGraphics.fillOval(centerX+offsetX-radius,centerY-5+offsetY,2*radius,2*radius);
                    }
                }
            }
        }

        if (flagBurst==1){
            for(i=0;i<n3Count;i++){
                imageGraphics.setColor(new Color(col1 ,col2, col3));
                imageGraphics.drawLine(centerX,centerY,x3,y3);
                imageGraphics.drawLine(x3,y3,x3+dx3[i],y3+dy3[i]);
                imageGraphics.setColor(new Color(colorR, colorG, colorB));
                imageGraphics.fillOval(centerX+offsetX-radius,centerY-5+offsetY,2*radius,2*radius);
            }
        }
        imageGraphics.dispose();
    }

    public void oekaki2(){
        Graphics imageGraphics=image.getGraphics();
        imageGraphics.setColor(Color.black);
        imageGraphics.clipRect(0,0,size.width,size.height);
        imageGraphics.fillRect(0,0,size.width,size.height);
    }

    /**
     * Advances one tick. Later blocks override earlier ones, so the tickMain thresholds form a
     * timeline: 2–49 cyan drips while the ball shrinks and reddens, 100–299 red sparks, 330–449
     * bursts, 480–559 weaker sparks, and after 600 a fall.
     */
    synchronized void keisan(){
        if (tickMain==5){
            // tm2 is drawn once at tick 5, from 70 to 369. Exactly one value in five has tm2 % 5
            // == 1, and only then does the ball drop early after tick tm2. flagRetry then stops
            // the jitter and the red sparks.
            tm2=70+(int)(Math.random()*300);
        }
        if (tickMain==tm2 && tm2%5==1){
            offsetX=0;
            offsetY=0;
        }
        if (tickMain > tm2 && tm2%5==1) {
            flagShoot=0;
            flagFall=1;
            flagRetry=1;
        }

        // The flags are 0 or 1, so each counter runs only while its phase is on. The fall
        // accelerates: offsetY grows by 1 each tick and centerY adds it, giving drops of 1, 3, 6,
        // 10 pixels.
        tickMain += flagFire;
        tickShot += flagShoot;
        tickBurst += flagBurst;
        offsetY += flagFall;
        centerY += offsetY*flagFall;

        if (flagShoot==1) {
            for(i=0;i<n2Count;i++){
                for(j=0;j<m2Count;j++) {
                    dy2[i][j] += 2*flagShoot;
                    x2[i][j] += flagShoot * dx2[i][j];
                    y2[i][j] += flagShoot * dy2[i][j];
                }
            }
            // tickShot counts up and is reset to -1 at the end of keisan, so slot j respawns when
            // tickShot equals j. With m2Count at 7, each slot is reused every 8 ticks.
            for(j=0;j<m2Count;j++){
                if (tickShot==j && tickMain >100){
                    for(i=0;i<n2Count;i++){
                        x2[i][j]=centerX;
                        y2[i][j]=centerY;
                        u2=15+(int)(Math.random()*10);
                        // The elevation is under 0.4 rad and the azimuth runs from 0 to π. The
                        // cosine of the azimuth projects the direction onto the x axis, so sparks
                        // spread to both sides.
                        ang1=Math.random()*4*0.1;
                        ang2=Math.random()*314*0.01;
                        dx2[i][j]=(int)(v2*u2*Math.cos(ang1)*Math.cos(ang2));
                        dy2[i][j]=-(int)(v2*u2*Math.sin(ang1) -0.1);
                    }
                }
            }
            for(j=0;j<m2Count;j++){
                if (tickShot==j && tickMain <50){
                    for(i=0;i<n2Count;i++){
                        // Drips start at the bottom of the oval (centerY + gray2), tilted between
                        // −0.4 and 0.4 rad, with a downward speed of 0 to 7.
                        x2[i][j]=centerX+(int)(Math.random()*4 -2);
                        y2[i][j]=centerY+gray2+(int)(Math.random()*5 -2);
                        u2=10+(int)(Math.random()*10);
                        ang1=Math.random()*4*0.2;
                        dx2[i][j]=(int)(u2*Math.sin(ang1-0.4));
                        dy2[i][j]=(int)(Math.random()*8);
                    }
                }
            }
        }
        if (tickMain >50 && tickMain<600 && flagRetry==0){
            offsetX=(int)(Math.random()*5 - 2);
            offsetY=(int)(Math.random()*5 - 2);
        }
        if (tickMain > 1 && tickMain < 50){
            flagShoot=1;
            v2=1;
            flagHidden=1;
            col1=0;
            col2=250;
            col3=250;
            // The oval shortens by one pixel per tick down to 16. Meanwhile the color moves from
            // gray toward red, with clamps keeping it between 0 and 240.
            gray2-- ;
            m2Count=2; //発射弾数変化
            if (gray2<=16){
                gray2=16;
            }
            colorR += 3;
            colorG -= 2;
            colorB -= 2;
            if(colorR>240){
                colorR=240;
            }
            if(colorG<0){
                colorG=0;
            }
            if(colorB<0){
                colorB=0;
            }
        }
        if (tickMain>50 && tickMain < 100){
            flagShoot=0;
            flagHidden=0;
        }

        if (tickMain >= 100 && flagRetry==0){
            flagShoot=1; //0で発射中止
            v2=1; //ここで出す弾の地べたな速さを入力
            flagHidden=0;
            col1=250;
            col2=0;
            col3=0;
            m2Count=7; //発射弾数変化
        }

        if (tickMain == 300){
            tickShot=0;
            flagShoot=0;
        }

        if (tickMain >= 300){
            flagShoot=0;
        }

        // Bursts happen only on even ticks. Odd ticks hide them and pick a delay of 20 to 169 ms,
        // so the flashes come irregularly. Each burst has 13 to 22 rays spaced evenly around a
        // point 30 to 229 pixels from the ball.
        if (tickMain >= 330 && tickMain%2 == 0){
            flagBurst=1;
            tm1=20;
            l1=30+(int)(Math.random()*200);
            l2=10+(int)(Math.random()*100);
            ang1=Math.random()*4*0.1; //0.1は仰角 ラジアンなので90度の時は1.57くらいが目安
            ang2=Math.random()*314*0.01; //314*0.01は全方向
            x3=centerX+(int)(l1*Math.cos(ang1)*Math.cos(ang2));
            y3=centerY+(int)(l1*Math.sin(ang1) - 0.2);
            n3Count=(int)(13 + Math.random()*10);
            for(i=0;i<n3Count;i++){
                dx3[i]=(int)(l2*Math.cos(6.283*i/n3Count + 0.4));
                dy3[i]=(int)(l2*Math.sin(6.283*i/n3Count +0.4));
            }
        }
        if (tickMain >= 330 && tickMain%2 == 1){
            tm1=20+(int)(Math.random()*150);
            flagBurst=0;
        }

        if (tickMain >= 450){
            tm1=20;
            flagBurst=0;

        }

        // From tick 510 the next block overrides this one, leaving a single slot and radius 6.
        if (tickMain >= 480){
            flagShoot=1;
            v2=-0.6;
            m2Count=6;
            colorR=200;
            radius=7;
        }
        if (tickMain >= 510){
            flagShoot=1;
            v2=-0.6;
            m2Count=1;
            colorR=200;
            radius=6;
        }
        if (tickMain >= 560){
            flagShoot=0;
            colorR=150;
        }
        if (tickMain == 600){
            offsetX=0;
            offsetY=0;
        }

        if(tickMain > 600){
            flagShoot=0;
            flagFall=1;
        }
        if (tickShot>=m2Count){
            tickShot=-1; //これで何回も移動する
        }

        if (centerY>size.height+1200){
            flagOver=1;
            colorR=0;
            col1=0;
        }
    }

    /**
     * Fire only starts the clock; keisan drives everything after that. Reset restores all
     * counters, flags and geometry, so the sequence replays from tick 0.
     */
    public synchronized boolean action(Event evt, Object arg) {
        if (evt.target instanceof Button) {
            if ("Fire".equals(arg)) {
                flagFire=1; //Fireを表示後クリック=１

            }
            if ("Reset".equals(arg)) {
                flagHidden=1;
                flagFire=0;
                flagShoot=0;
                flagBurst=0;
                flagFall=0;
                flagOver=0;
                flagRetry=0;
                tickMain=0;
                tickShot=0;
                tickBurst=0;
                tickExtra=0;
                tickAux=0;
                tm1=20;
                colorR=100;
                colorG=100;
                colorB=100;
                col1=250;
                col2=0;
                col3=0;
                gray2=40;
                offsetX=0;
                offsetY=0;
                radius=8;
                centerX=size.width/2;
                centerY=size.height/2;
                n2Count=1;
                m2Count=7;
                n3Count=10;
                m3Count=5;
                x3=centerX;
                y3=centerY;
                repaint();
                return true;
            }
        }  else
            return super.handleEvent(evt);
        return true;
    }

    public void start(){
        if(hiasobi==null){
            hiasobi=new Thread(this);
            hiasobi.start();
        }
    }

    /**
     * stop sets hiasobi to null, which ends the loop. An interrupt during sleep is ignored.
     */
    public void run(){
        while(hiasobi != null){
            keisan();
            oekaki();
            repaint();
            try {
                Thread.sleep(tm1);
            } catch (InterruptedException e){
            }
        }
    }

    /**
     * Skips the default clear; the image covers the whole area, so copying it avoids flicker.
     */
    public void update(Graphics g){
        paint(g);
    }

    public void paint(Graphics g){
        g.drawImage(image,0,0,this);
    }

    public void stop(){
        if(hiasobi!=null){
            hiasobi.interrupt();
            hiasobi=null;
        }
    }
}
