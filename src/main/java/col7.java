import java.applet.Applet;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

/**
 * Bouncing balls with elastic collisions; positions and velocities are whole pixels per tick.
 */
public class col7 extends Applet implements Runnable {

  Thread thread;
  int ballCount = 8; // Maximum 8
  int sizevar = 1; // Drop-off of larger to smaller balls.
  int[] posX = new int[ballCount]; // X position
  int[] posY = new int[ballCount]; // Y position
  int[] velX = new int[ballCount]; // X velocity
  int[] velY = new int[ballCount]; // Y velocity
  int[] radius = new int[ballCount]; // Radius
  int ballNumber; // Incrementing ball number
  int secondNumber; // Incrementing ball number
  int R; // Red value
  int G; // Green value
  int B; // Blue value
  Image buffer;
  Dimension dim;
  Graphics bufferGraphics;

  public void init()
   {
    dim = this.size();
    buffer = this.createImage(dim.width, dim.height);
    for(ballNumber = 0; ballNumber < ballCount; ++ballNumber)
     {
      R = 255;
      G = 0;
      B = 0;
      radius[ballNumber] = 12; // Set Ball Size
      radius[0] = 12; // Set Ball Size 
      // This keeps each ball fully inside and needs the applet to be larger than 24 pixels each
      // way.
      posX[ballNumber] = (int)(Math.random()*(dim.width-(radius[ballNumber]*2))); // Random X-Position
      posY[ballNumber] = (int)(Math.random()*(dim.height-(radius[ballNumber]*2))); // Random Y-Position
      // Each component is 0 to 12 with a random sign, so a ball can start with no motion along an
      // axis.
      velX[ballNumber] = (int)(Math.random()*13); // Random X-Velocity 
      if((int)(Math.random()*2) == 0) //  Reverse Half of Balls to other direction
       {
        velX[ballNumber] = -velX[ballNumber];
       }
      velY[ballNumber] = (int)(Math.random()*13); // Random Y-Velocity   	  
      if((int)(Math.random()*2) == 0) //  Reverse Half of Balls to other direction
       {
        velY[ballNumber] = -velY[ballNumber];
       }
     }
   }

  void drawToBuffer()
   {
    Graphics bufferGraphics = buffer.getGraphics();
    Color C = new Color(R,G,B);
    bufferGraphics.setColor(java.awt.Color.white);
    bufferGraphics.clipRect(0,0,dim.width,dim.height); // Clip to window
    bufferGraphics.fillRect(0,0,dim.width,dim.height); // Set background to white
    for(ballNumber = 0; ballNumber < ballCount; ++ballNumber)
     {                                  
      if(ballNumber == 0) { bufferGraphics.setColor(java.awt.Color.blue); } // Ball Colors
      else if(ballNumber == 1) { bufferGraphics.setColor(java.awt.Color.black); }
      else if(ballNumber == 2) { bufferGraphics.setColor(java.awt.Color.green); }
      else if(ballNumber == 3) { bufferGraphics.setColor(java.awt.Color.yellow); }
      else if(ballNumber == 4) { bufferGraphics.setColor(java.awt.Color.orange); }
      else if(ballNumber == 5) { bufferGraphics.setColor(java.awt.Color.red); }
      else if(ballNumber == 6) { bufferGraphics.setColor(java.awt.Color.magenta); }
      else if(ballNumber == 7) { bufferGraphics.setColor(java.awt.Color.cyan); }
      bufferGraphics.fillOval(posX[ballNumber],posY[ballNumber],radius[ballNumber]*2,radius[ballNumber]*2);
     }
    bufferGraphics.dispose();
   }

  void move()
   {
    // These copies hold the state before this tick. Collisions read velocities from them because
    // velX and velY are overwritten for one ball while other pairs still need its old value.
    int[] tempPosX = new int[ballCount]; // Holds Last position of Ball X
    int[] tempPosY = new int[ballCount]; // Holds Last position of Ball Y
    int[] tempVelX = new int[ballCount]; // Holds Last velocity of Ball X
    int[] tempVelY = new int[ballCount]; // Holds Last velocity of Ball Y
    for(ballNumber = 0; ballNumber < ballCount; ++ballNumber)
     {
      // Integer division: sizevar 1 keeps every radius equal to ball 0's, larger values shrink the
      // rest, and 0 throws ArithmeticException.
      if(ballNumber!=0) radius[ballNumber] = radius[0]/sizevar; // force set size of balls except ball 0		  
      // Examine Each Ball To Log Posistion
      tempPosX[ballNumber] = posX[ballNumber]; // Log Ball X Posistion
      tempPosY[ballNumber] = posY[ballNumber]; // Log Ball Y Posistion
      tempVelX[ballNumber] = velX[ballNumber]; // Log Ball X Velocity
      tempVelY[ballNumber] = velY[ballNumber]; // Log Ball Y Velocity
      // Logic to Determine Next Position of Balls
      posX[ballNumber] = posX[ballNumber] + velX[ballNumber];
      posY[ballNumber] = posY[ballNumber] + velY[ballNumber];
      // The ball is clamped to the wall before its velocity is reversed, so it does not stay
      // outside and flip again next tick.
      if(posX[ballNumber] <= 0) //  Allow Balls to bounce off Window Walls
       {
        posX[ballNumber] = 0;
        velX[ballNumber] = -velX[ballNumber]; 
       }
      if(posX[ballNumber] >= dim.width-(radius[ballNumber]*2)) //  Allow Balls to bounce off Window Walls
       {
        posX[ballNumber] = dim.width-(radius[ballNumber]*2);
        velX[ballNumber] = -velX[ballNumber]; 
       }
      if(posY[ballNumber] <= 0) //  Allow Balls to bounce off Window Walls
       {
        posY[ballNumber] = 0;
        velY[ballNumber] = -velY[ballNumber]; 
       }
      if(posY[ballNumber] >= dim.height-(radius[ballNumber]*2)) //  Allow Balls to bounce off Window Walls
       {
        posY[ballNumber] = dim.height-(radius[ballNumber]*2);
        velY[ballNumber] = -velY[ballNumber]; 
       }
     }
    // Each pair is visited twice, once from each side. Each visit changes only ballNumber, so both
    // balls are updated once from the same old velocities.
    for(ballNumber = 0; ballNumber < ballCount; ++ballNumber)
     {
      for(secondNumber = 0; secondNumber < ballCount; ++secondNumber)
       {
        // This is the centre-to-centre offset from ballNumber to secondNumber, since posX and posY
        // are top-left corners.
        int dx = posX[secondNumber]-posX[ballNumber]+radius[secondNumber]-radius[ballNumber]; // move to center for distance comparison
        int oldx = tempPosX[secondNumber]-tempPosX[ballNumber]+radius[secondNumber]-radius[ballNumber]; 
        int dy = posY[secondNumber]-posY[ballNumber]+radius[secondNumber]-radius[ballNumber]; 
        int oldy = tempPosY[secondNumber]-tempPosY[ballNumber]+radius[secondNumber]-radius[ballNumber]; 
        int distance = dx*dx+dy*dy; // detect collision
        // (dx*dx+dy*dy)!=0 protect divide by 0
        // ((dx*dx+dy*dy)<=(radius[ballNumber]+radius[secondNumber])*(radius[ballNumber]+radius[secondNumber])) is overlapping
        if( (dx*dx+dy*dy)!=0 && ((dx*dx+dy*dy)<=(radius[ballNumber]+radius[secondNumber])*(radius[ballNumber]+radius[secondNumber]))) // if intersecting
         {
          // Bounce only while the balls are closing in. If the centres are farther apart than last
          // tick, overlapping balls are left to separate instead of being sent back into each
          // other.
          if( secondNumber != ballNumber && distance<oldx*oldx+oldy*oldy ) // if intersect,not equal and middle<each other centers
           {
            // Mass is taken as radius squared. With equal radii m is 0 and c is 1, so the ball
            // takes the other's speed along the line of centres, an exchange.
            float m = (float)(radius[ballNumber]*radius[ballNumber])-(radius[secondNumber]*radius[secondNumber]); // get mass from radii
            m /= radius[ballNumber]*radius[ballNumber]+radius[secondNumber]*radius[secondNumber];
            float c = 2.0f*(radius[secondNumber]*radius[secondNumber])/(radius[ballNumber]*radius[ballNumber]+radius[secondNumber]*radius[secondNumber]); // two-body collision
            // The velocity is split into a part along the offset (the dot product) and a part
            // across it (this cross product). Only the part along the offset is replaced; the part
            // across it is kept.
            float rotationcheck = (dx*tempVelY[ballNumber])-(dy*tempVelX[ballNumber]); // crossproduct
            float vCalc = m*((dx*tempVelX[ballNumber])+(dy*tempVelY[ballNumber])) + c*((dx*tempVelX[secondNumber])+(dy*tempVelY[secondNumber]));  // dotproduct
            float v1 = dx*vCalc; 
            float v2 = dy*vCalc;
            float w1 = dy*rotationcheck;
            float w2 = dx*rotationcheck;
            // Dividing by the squared distance normalises both parts; distance is nonzero by the
            // check above.
            float d  = (v1 - w1)/(distance); 
            float e  = (v2 + w2)/(distance);
            float dround;
            float eround;	
            // Rounds to the nearest int. The offset just under one half sends exact halves toward
            // zero, so 2.5 becomes 2.
            if(d > 0) { dround = (float)(d + 0.4999996); }
            else { dround = (float)(d - 0.4999996); }     
            if(e > 0) { eround = (float)(e + 0.4999995); }
            else { eround = (float)(e - 0.4999995); }     
            velX[ballNumber] = (int)dround;
            velY[ballNumber] = (int)eround;
           }
         }
       }
	 }
   }

  public void start()
   {
    if(thread == null)
     {
      thread = new Thread(this);
      thread.start();
     }
   }

  public void run()
   {
    while(thread!=null)
     {
      move();
      drawToBuffer();
      repaint();
      try
       {
        Thread.sleep(20);
       }
      catch(InterruptedException e){}
     }
   }

  public void update(Graphics bufferGraphics)
   {
    paint(bufferGraphics);
   }

  public void paint(Graphics g)
   {
    g.drawImage(buffer,0,0,this);
   }

  public void stop()
   {
  	 if(thread != null)
  	  {
  	   thread.interrupt(); 
  	   thread = null;
     }
   }
}
