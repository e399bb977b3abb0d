/*
 * Draws a fixed circuit diagram into a 300x300 bitmap shown in an ImageView. Once the screen is
 * unlocked and the switch is turned on, three coloured dots crawl along the drawn wires. onCreate
 * reads an unlock flag from the database, paints the frame, three crossed circles, the wires, a
 * battery mark and an open switch, then builds handler2. dong toggles the switch and starts or
 * stops a Timer whose task only posts messages. handler2 steers each dot by sampling the bitmap
 * pixel just ahead of it. The canvas, paint, bitmap and dot coordinates are fields that both dong
 * and handler2 change.
 */
package com.brinovio.czdlydt;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.RectF;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Timer;
import java.util.TimerTask;

public class BianxingActivity extends Activity {
    Cursor cursor;
    public static String DATABASE_PATH = "/data/data/com.brinovio.czdlydt/databases/";
    public static final String DB_NAME = DATABASE_PATH + "danci.db";
    MyOpenHelper OpenHelper;
    SQLiteDatabase db = null;
    /**
     * Unlock flag: 1 lets dong work the switch. It is set from the database row in onCreate or
     * from a purchase result in onActivityResult.
     */
    int zhifu=0;
    private Canvas canvas;
    private Paint paint;
    private Bitmap bitmap;
    private ImageView ibaiban;
    private TextView tvgou;
    /**
     * x,y is dot 1's position and jcx,jcy the pixel probed before it moves; cg,cb are the green
     * and blue of its trail colour. kaiguan starts at 1, and odd means the switch is open. pinlv
     * counts timer ticks, and kgci counts taps made while locked.
     */
    int x,y,jcx,jcy,pixel, blueValue, greenValue, redValue,cr=255,cg=0,cb=0,cr2=255,cg2=0,cb2=0,cr3=255,cg3=0,cb3=0,zuo,you,shang,xia,bzx=220,bzy=50,dian=0,jiao=0,dl=10,pinlv=1,vx=100,vy=110,vr=20,dianya=10,kaiguan=1,lr=92,rbz=50,kgci=0;
    int px,py,dzr;
    Double vr1,zdl;
    /**
     * Position and probe point of dot 2, which has its own trail colour cg2,cb2.
     */
    int x2,y2,jcx2,jcy2;
    /**
     * Position and probe point of dot 3, which has its own trail colour cg3,cb3.
     */
    int x3,y3,jcx3,jcy3;
    RectF rectf;
    String mycode;
    int toux,touy;

    private Timer timer;
    private TimerTask task;
    private Handler handler;
    private Handler handler2;

    NumberFormat nf = new DecimalFormat( "##.##");
    int pg1=100;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On API 21 and up, the content is laid out behind transparent status and navigation bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            View decorView = window.getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;

            decorView.setSystemUiVisibility(option);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
        }

        setContentView(R.layout.activity_bianxing);

        ibaiban = findViewById(R.id.baiban);
        // Every drawing coordinate and pixel probe below assumes this 300x300 size.
        bitmap = Bitmap.createBitmap(300, 300, Config.ARGB_8888);
        OpenHelper = new MyOpenHelper(this, DB_NAME, null, 1);
        db = OpenHelper.getWritableDatabase();
        // The query must return a row with id 1, or getString on the empty cursor throws. Column
        // index 2 is compared with the literal, and a match unlocks the switch.
        cursor = db.rawQuery(
                "select * from gaokao where id=1 ", null);
        cursor.moveToFirst();
        if(cursor.getString(2).equals("kaisheng".toString())){
            zhifu=1;
        }
        // The background is rgb(254,254,254). The direction probes treat red or blue 254 as empty
        // space, so changing this value changes where dots may move.
        canvas = new Canvas(bitmap);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.rgb(254, 254, 254));
        paint.setStyle(Style.FILL);
        canvas.drawRect(0, 0, 300, 300, paint);

        // Wires and the frame use grey 120, which passes every probe, so dots can travel along
        // them.
        paint.setColor(Color.rgb(120, 120, 120));
        paint.setStrokeWidth(6);
        paint.setStyle(Style.STROKE);
        canvas.drawRect(22, 60, 282, 260, paint);

        paint.setStrokeWidth(2);
        // Circle outlines use 121 rather than 120, so the downward probe, which refuses blue 121,
        // keeps dots from dropping into an outline.
        paint.setColor(Color.rgb(121, 121,121));
        canvas.drawCircle(80,60,15,paint);
        paint.setStrokeWidth(6);
        // Overpaints the frame edge through each circle with 253, not 254. The probes do not read
        // this as empty, so dots still cross the gap.
        paint.setColor(Color.rgb(253, 253, 253));
        canvas.drawLine(66,60,94,60,paint);
        paint.setStrokeWidth(2);
        paint.setColor(Color.rgb(121, 121,121));
        canvas.drawLine(70,50,90,70,paint);
        canvas.drawLine(90,50,70,70,paint);

        paint.setColor(Color.rgb(121, 121,121));
        canvas.drawCircle(150,60,15,paint);
        paint.setStrokeWidth(6);
        paint.setColor(Color.rgb(253, 253, 253));
        canvas.drawLine(136,60,164,60,paint);
        paint.setStrokeWidth(2);
        paint.setColor(Color.rgb(121, 121,121));
        canvas.drawLine(140,50,160,70,paint);
        canvas.drawLine(160,50,140,70,paint);

        paint.setColor(Color.rgb(121, 121,121));
        canvas.drawCircle(220,60,15,paint);
        paint.setStrokeWidth(6);
        paint.setColor(Color.rgb(253, 253, 253));
        canvas.drawLine(206,60,234,60,paint);
        paint.setStrokeWidth(2);
        paint.setColor(Color.rgb(121, 121,121));
        canvas.drawLine(210,50,230,70,paint);
        canvas.drawLine(230,50,210,70,paint);

        paint.setStrokeWidth(6);
        paint.setColor(Color.rgb(120, 120, 120));
        // An upper loop runs from x=30 up to y=12, across to x=182 and back down. A second loop
        // runs from x=115 down to y=120, across to x=258 and back up.
        canvas.drawLine(30,60,30,10,paint);
        canvas.drawLine(27,12,185,12,paint);
        canvas.drawLine(182,60,182,10,paint);

        canvas.drawLine(115,60,115,122,paint);
        canvas.drawLine(112,120,261,120,paint);
        canvas.drawLine(258,60,258,122,paint);
        // battery symbol
        paint.setColor(Color.rgb(0, 0, 254));
        // The battery plates are blue 254. The white line at x=135 cuts the bottom wire, and a dot
        // that reaches this gap is sent back to its start.
        canvas.drawLine(130,245,130,275,paint);
        canvas.drawLine(140,250,140,270,paint);
        paint.setColor(Color.rgb(254, 254, 254));
        canvas.drawLine(135,245,135,275,paint);
        // open switch
        paint.setStrokeWidth(6);
        paint.setColor(Color.rgb(254, 254, 254));
        // An open switch is drawn by erasing the wire between x=50 and x=90 with background white
        // and drawing a black lever above it.
        canvas.drawLine(50,260,90,260,paint);
        paint.setColor(Color.rgb(0, 0, 0));
        canvas.drawLine(50,260,90,240,paint);

        ibaiban.setImageBitmap(bitmap);


        // handler2 is created on the main thread. Messages posted from the Timer thread are
        // handled here, so every canvas write happens on the UI thread.
        handler2 = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                // Stroke width affects only lines. The FILL style left on the shared paint by dong
                // is what makes the dots filled circles.
                paint.setStrokeWidth(6);



                if (msg.what == 1)
                {
                    // With a 1 ms timer period, the blocks below run on ticks 1, 21, 41 and so on,
                    // which is nominally every 20 ms.
                    pinlv=pinlv+1;

                    // the three dots advance once every 20 ticks
                    if(pinlv%20==1){
                        // The four direction tests run in order within one tick, and each uses
                        // coordinates already updated by the earlier ones, so a dot can make two
                        // steps at a corner. Below y=180 the dot moves left.
                        if (y > 180) {
                            jcx = x - 4;
                            jcy = y;
                            int pixel = bitmap.getPixel(jcx, jcy);
                            blueValue = Color.blue(pixel);
                            greenValue = Color.green(pixel);
                            redValue = Color.red(pixel);
                            // The step is taken only when the probed red is not 254, which
                            // excludes the background. The old spot is repainted in the trail
                            // colour and the new one in orange.
                            if (redValue != 254) {
                                paint.setColor(Color.rgb(255, cg, cb));
                                canvas.drawCircle(x, y, 3, paint);
                                zuo=1;
                                paint.setColor(Color.rgb(255, 127, 0));
                                canvas.drawCircle(jcx, jcy, 3, paint);

                                // The bitmap is set on the view again after each change so the
                                // view redraws.
                                ibaiban.setImageBitmap(bitmap);
                                dian=1;
                                x = jcx;
                                y = jcy;

                            }else{zuo=0;}
                        }
                        // Above y=180 the dot moves right.
                        if (y < 180) {
                            jcx = x + 4;
                            jcy = y;
                            pixel = bitmap.getPixel(jcx, jcy);
                            blueValue = Color.blue(pixel);
                            greenValue = Color.green(pixel);
                            redValue = Color.red(pixel);
                            // The step is refused only for red ≠ 255, green ≠ 121 and blue 254.
                            // The background matches this, but the grey wire (blue 120) and the
                            // trail (red 255) do not, so a dot can run over its own trail.
                            if (redValue != 255&&greenValue != 121&&blueValue == 254) {
                                you = 0;
                            }else{
                                you=1;
                                // Inside the band of the circle at x=220, each step adds 30 to cg
                                // and cb. After three steps the trail is rgb(255,90,90), so the
                                // trail fades toward white across the circle.
                                if(x>205&&x<235&&y<255){
                                    cg=cg+30;
                                    cb=cb+30;
                                }
                                paint.setColor(Color.rgb(255, cg, cb));
                                canvas.drawCircle(x, y, 3, paint);
                                zuo=1;


                                paint.setColor(Color.rgb(255, 127, 0));
                                canvas.drawCircle(jcx, jcy, 3, paint);

                                ibaiban.setImageBitmap(bitmap);
                                dian=1;
                                x = jcx;
                                y = jcy;
                            }
                        }
                        // The dot moves down on the vertical wire at x=182 (x between 181 and 189)
                        // or on the right frame edge beyond x=275.
                        if((x > 180&&x<190) || x > 275) {
                            jcx = x;
                            jcy = y + 4;
                            pixel = bitmap.getPixel(jcx, jcy);
                            blueValue = Color.blue(pixel);
                            greenValue = Color.green(pixel);
                            redValue = Color.red(pixel);
                            // The downward step refuses the background (red 254) and circle
                            // outlines (blue 121).
                            if (redValue != 254 && blueValue != 121) {
                                paint.setColor(Color.rgb(255, cg, cb));
                                canvas.drawCircle(x, y, 3, paint);

                                paint.setColor(Color.rgb(255, 127, 0));
                                canvas.drawCircle(jcx, jcy, 3, paint);

                                ibaiban.setImageBitmap(bitmap);
                                dian=1;
                                x = jcx;
                                y = jcy;
                            }else{xia=0;}
                        }
                        // The dot climbs the left edge, where x is below 35.
                        if(x < 35) {
                            jcx = x;
                            jcy = y - 4;
                            pixel = bitmap.getPixel(jcx, jcy);
                            blueValue = Color.blue(pixel);
                            greenValue = Color.green(pixel);
                            redValue = Color.red(pixel);
                            // The upward step refuses any pixel with red or blue 254, which covers
                            // both the background and the battery plates.
                            if (redValue != 254 && blueValue != 254) {
                                paint.setColor(Color.rgb(255, cg, cb));
                                canvas.drawCircle(x, y, 3, paint);
                                shang=1;
                                paint.setColor(Color.rgb(255, 127, 0));
                                canvas.drawCircle(jcx, jcy, 3, paint);

                                ibaiban.setImageBitmap(bitmap);
                                dian=1;
                                x = jcx;
                                y = jcy;

                            }else{shang=0;}
                        }


                        // A dot entering the battery band (x 131 to 144, y 256 to 264) triggers a
                        // redraw of the battery over the trails. The dot then returns to (130,260)
                        // with its fade reset, so it keeps circling.
                        if(x>130&&x<145&&y<265&&y>255){
                            paint.setColor(Color.rgb(0, 0, 254));
                            canvas.drawLine(130,245,130,275,paint);
                            canvas.drawLine(140,250,140,270,paint);
                            paint.setColor(Color.rgb(254, 254, 254));
                            canvas.drawLine(135,245,135,275,paint);
                            x=130;
                            y=260;
                            cg=0;
                            cb=0;
                        }




                    }


                    // Dot 2 uses the same scheme with different turns. It goes down on the wire at
                    // x=115, up at x<25 or on the wire at x=258, and fades inside the circle at
                    // x=80. It is drawn in blue.
                    if(pinlv%20==1){
                        if (y2 > 180) {
                            jcx2 = x2 - 4;
                            jcy2 = y2;
                            int pixel = bitmap.getPixel(jcx2, jcy2);
                            blueValue = Color.blue(pixel);
                            greenValue = Color.green(pixel);
                            redValue = Color.red(pixel);
                            if (redValue != 254) {
                                paint.setColor(Color.rgb(255, cg2, cb2));
                                canvas.drawCircle(x2, y2, 3, paint);

                                paint.setColor(Color.rgb(67, 110, 238));
                                canvas.drawCircle(jcx2, jcy2, 3, paint);

                                ibaiban.setImageBitmap(bitmap);
                                x2 = jcx2;
                                y2 = jcy2;
                            }
                        }
                        if (y2 < 180) {
                            jcx2 = x2 + 4;
                            jcy2 = y2;
                            pixel = bitmap.getPixel(jcx2, jcy2);
                            blueValue = Color.blue(pixel);
                            greenValue = Color.green(pixel);
                            redValue = Color.red(pixel);
                            // This is the logical negation of the dot 1 right-step test, so the
                            // same pixels are accepted.
                            if (redValue == 255||greenValue == 121||blueValue != 254){
                                if(x2>65&&x2<95&&y2<255){
                                    cg2=cg2+30;
                                    cb2=cb2+30;
                                }
                                paint.setColor(Color.rgb(255, cg2, cb2));
                                canvas.drawCircle(x2, y2, 3, paint);

                                paint.setColor(Color.rgb(67, 110, 238));
                                canvas.drawCircle(jcx2, jcy2, 3, paint);

                                ibaiban.setImageBitmap(bitmap);
                                x2 = jcx2;
                                y2 = jcy2;
                            }
                        }
                        if((x2 > 110&&x2<120) || x2 > 275) {
                            jcx2 = x2;
                            jcy2 = y2 + 4;
                            pixel = bitmap.getPixel(jcx2, jcy2);
                            blueValue = Color.blue(pixel);
                            greenValue = Color.green(pixel);
                            redValue = Color.red(pixel);
                            if (redValue != 254 && blueValue != 121) {
                                paint.setColor(Color.rgb(255, cg2, cb2));
                                canvas.drawCircle(x2, y2, 3, paint);

                                paint.setColor(Color.rgb(67, 110, 238));
                                canvas.drawCircle(jcx2, jcy2, 3, paint);

                                ibaiban.setImageBitmap(bitmap);
                                x2 = jcx2;
                                y2 = jcy2;
                            }
                        }
                        if(x2 < 25||(x2>250&&x2<270)) {
                            jcx2 = x2;
                            jcy2 = y2 - 4;
                            pixel = bitmap.getPixel(jcx2, jcy2);
                            blueValue = Color.blue(pixel);
                            greenValue = Color.green(pixel);
                            redValue = Color.red(pixel);
                            if (redValue != 254 && blueValue != 254) {
                                paint.setColor(Color.rgb(255, cg2, cb2));
                                canvas.drawCircle(x2, y2, 3, paint);

                                paint.setColor(Color.rgb(255, cg2, cb2));
                                canvas.drawCircle(x2, y2, 3, paint);

                                paint.setColor(Color.rgb(67, 110, 238));
                                canvas.drawCircle(jcx2, jcy2, 3, paint);

                                ibaiban.setImageBitmap(bitmap);
                                x2 = jcx2;
                                y2 = jcy2;
                            }
                        }


                        // Same battery reset as dot 1, but for dot 2's position and colour.
                        if(x2>130&&x2<145&&y2<265&&y2>255){
                            paint.setColor(Color.rgb(0, 0, 254));
                            canvas.drawLine(130,245,130,275,paint);
                            canvas.drawLine(140,250,140,270,paint);
                            paint.setColor(Color.rgb(254, 254, 254));
                            canvas.drawLine(135,245,135,275,paint);
                            x2=130;
                            y2=260;
                            cg2=0;
                            cb2=0;
                        }




                    }

                    // Dot 3 moves left along the bottom wire, and along y≈60 between x=116 and
                    // x=184. Inside the middle circle's band its fade grows by 35 per step.
                    if(pinlv%20==1){
                        if (y3 > 255||(y3>55&&y3<65&&x3>115&&x3<185)) {
                            jcx3 = x3 - 4;
                            jcy3 = y3;
                            int pixel = bitmap.getPixel(jcx3, jcy3);
                            blueValue = Color.blue(pixel);
                            greenValue = Color.green(pixel);
                            redValue = Color.red(pixel);
                            if (redValue != 254) {
                                if(x3>135&&x3<165&&y3<65&&y3>55){
                                    cg3=cg3+35;
                                    cb3=cb3+35;
                                }
                                paint.setColor(Color.rgb(255, cg3, cb3));
                                canvas.drawCircle(x3, y3, 3, paint);
                                zuo=1;
                                paint.setColor(Color.rgb(0, 250, 0));
                                canvas.drawCircle(jcx3, jcy3, 3, paint);

                                ibaiban.setImageBitmap(bitmap);
                                dian=1;
                                x3 = jcx3;
                                y3 = jcy3;

                            }else{zuo=0;}
                        }
                        // Dot 3 moves right along the top wire, in the left column above y=63,
                        // along the y=120 wire, or on the right stretch above y=65.
                        if (y3 <15||(y3<63&&x3<32)||(y3>115&&y3<125)||(y3<65&&x3>255&&x3<282)) {
                            jcx3 = x3 + 4;
                            jcy3 = y3;
                            pixel = bitmap.getPixel(jcx3, jcy3);
                            blueValue = Color.blue(pixel);
                            greenValue = Color.green(pixel);
                            redValue = Color.red(pixel);
                            if (redValue != 255&&greenValue != 121&&blueValue == 254) {
                                you = 0;
                            }else{
                                you=1;

                                paint.setColor(Color.rgb(255, cg3, cb3));
                                canvas.drawCircle(x3, y3, 3, paint);
                                zuo=1;


                                paint.setColor(Color.rgb(0, 250, 0));
                                canvas.drawCircle(jcx3, jcy3, 3, paint);

                                ibaiban.setImageBitmap(bitmap);
                                dian=1;
                                x3 = jcx3;
                                y3 = jcy3;
                            }
                        }
                        // Dot 3 turns down at all three vertical wires: x=115, x=182 and the right
                        // frame edge.
                        if((x3 > 180&&x3<190) || x3 > 275||(x3 > 110&&x3<120)) {
                            jcx3 = x3;
                            jcy3 = y3 + 4;
                            pixel = bitmap.getPixel(jcx3, jcy3);
                            blueValue = Color.blue(pixel);
                            greenValue = Color.green(pixel);
                            redValue = Color.red(pixel);
                            if (redValue != 254 && blueValue != 121) {
                                paint.setColor(Color.rgb(255, cg3, cb3));
                                canvas.drawCircle(x3, y3, 3, paint);

                                paint.setColor(Color.rgb(0, 250, 0));
                                canvas.drawCircle(jcx3, jcy3, 3, paint);

                                ibaiban.setImageBitmap(bitmap);
                                dian=1;
                                x3 = jcx3;
                                y3 = jcy3;
                            }else{xia=0;}
                        }
                        // These are non-short-circuit operators, and & binds tighter than |. The
                        // test therefore means x3<35, or x3 between 256 and 261.
                        if(x3 < 35|x3>255&x3<262) {
                            jcx3 = x3;
                            jcy3 = y3 - 4;
                            pixel = bitmap.getPixel(jcx3, jcy3);
                            blueValue = Color.blue(pixel);
                            greenValue = Color.green(pixel);
                            redValue = Color.red(pixel);
                            if (redValue != 254 && blueValue != 254) {
                                paint.setColor(Color.rgb(255, cg3, cb3));
                                canvas.drawCircle(x3, y3, 3, paint);

                                if((x3>80&&x3<130)||(x3>180&&x3<230&&y3>50)) {
                                    paint.setColor(Color.rgb(255, cg3, cb3));
                                    canvas.drawCircle(x3, y3, 3, paint);
                                }


                                shang=1;
                                paint.setColor(Color.rgb(0, 250, 0));
                                canvas.drawCircle(jcx3, jcy3, 3, paint);

                                ibaiban.setImageBitmap(bitmap);
                                dian=1;
                                x3 = jcx3;
                                y3 = jcy3;

                            }else{shang=0;}
                        }


                        // Same battery reset, applied to dot 3.
                        if(x3>130&&x3<145&&y3<265&&y3>255){
                            paint.setColor(Color.rgb(0, 0, 254));
                            canvas.drawLine(130,245,130,275,paint);
                            canvas.drawLine(140,250,140,270,paint);
                            paint.setColor(Color.rgb(254, 254, 254));
                            canvas.drawLine(135,245,135,275,paint);
                            x3=130;
                            y3=260;
                            cg3=0;
                            cb3=0;
                        }




                    }






                }
                super.handleMessage(msg);
            }
        };


    }
    /**
     * An existing Timer is reused. A task is scheduled only when none exists, so repeated calls do
     * not add a second 1 ms stream of messages.
     */
    private void startTimer(){
        if(timer==null){
            timer=new Timer();
        }
        if(task==null){
            task=new TimerTask() {
                @Override
                public void run() {
                    // The Timer thread does not touch the bitmap. It only posts what=1 messages,
                    // which handler2 acts on.
                    Message message= new Message();
                    message.what =1;
                    handler2.sendMessage(message);
                }
            };
            timer.schedule(task,0,1);

        }
    }
    /**
     * Both objects are cancelled and nulled. A cancelled Timer cannot accept new tasks, so nulling
     * it makes startTimer build a fresh one next time.
     */
    private void stopTimer(){
        if(timer!=null){
            timer.cancel();
            timer=null;
        }
        if(task!=null){
            task.cancel();
            task=null;
        }
    }

    /**
     * kaiguan starts at 1, so the first unlocked tap makes it 2 and closes the switch. The next
     * tap makes it 3 and opens it. Trails stay on the bitmap after the switch opens.
     */
    public void dong(View v) {
        if(zhifu==1) {
            kaiguan++;
            if (kaiguan % 2 == 0) {
                paint.setStrokeWidth(6);
                paint.setColor(Color.rgb(254, 254, 254));
                paint.setStyle(Style.FILL);
                // This sets FILL on the shared paint. Later drawing, including the dots in
                // handler2, keeps that style.
                canvas.drawRect(50, 230, 95, 270, paint);
                paint.setColor(Color.rgb(120, 120, 120));
                // The straight grey line at y=260 rejoins the bottom wire, letting dots pass the
                // switch. All three dots then restart at the battery with fresh colours.
                canvas.drawLine(45, 260, 95, 260, paint);

                ibaiban.setImageBitmap(bitmap);
                x=130;
                y=260;
                cg=0;
                cb=0;


                x2=130;
                y2=260;
                cg2=0;
                cb2=0;



                x3=130;
                y3=260;
                cg3=0;
                cb3=0;
                startTimer();

            }
            // Opening the switch redraws the lever and stops the timer. Only dot 1's position is
            // reset here; the others are reset on the next close.
            if (kaiguan % 2 == 1) {
                paint.setColor(Color.rgb(254, 254, 254));
                canvas.drawRect(50, 230, 95, 270, paint);
                paint.setColor(Color.rgb(120, 120, 120));
                canvas.drawLine(50, 260, 90, 240, paint);

                ibaiban.setImageBitmap(bitmap);
                x=130;
                y=260;
                stopTimer();


            }
        }else{
            // While locked, taps are counted and the toast appears on the 1st, 5th, 9th tap and so
            // on.
            kgci+=1;
            if(kgci%4==1) {
                Toast.makeText(this, "正式版打开开关", Toast.LENGTH_LONG).show();
            }
        }
    }
    /**
     * Finishing the activity leads to onDestroy, which stops the timer.
     */
    public void fanhui(View v) {



        this.finish();

    }
    /**
     * Request code 1 is the value onActivityResult checks for.
     */
    public void goumai(View v) {
        Intent intent = new Intent(BianxingActivity.this, ZhifuActivity.class);
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        // Unlocks only for request 1 with RESULT_OK and a "zhifu" extra equal to "ok". This method
        // only sets the field.
        if(requestCode==1&&resultCode==Activity.RESULT_OK&&data.getStringExtra("zhifu").equals("ok")){
            zhifu=1;
        }
    }

    @Override
    protected void onDestroy() {
        // The timer is stopped first so no new messages are posted. Then the cursor, database and
        // helper are closed.
        super.onDestroy();
        stopTimer();
        cursor.close();
        db.close();
        OpenHelper.close();
    }

}
