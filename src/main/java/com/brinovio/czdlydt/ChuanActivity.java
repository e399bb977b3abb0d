/*
 * Simulates a series circuit made of a fixed resistor, a rheostat, a 10 V source, a switch, a
 * voltmeter and an ammeter, all painted into one 300×300 bitmap that is shown in an ImageView. A
 * seek bar moves the rheostat slider. While the switch is closed, moving it also recomputes R2,
 * the total resistance, both meter readings and the needle angles. dong toggles the switch;
 * closing it starts a 1 ms Timer whose task posts messages to handler2, which moves a dot along
 * the wires by sampling the pixel colours ahead of it to choose a direction. A stored database row
 * or a purchase result decides whether the rheostat power line is drawn, and onDestroy stops the
 * timer and closes the database objects.
 */
package com.brinovio.czdlydt;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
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
import android.widget.SeekBar;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Timer;
import java.util.TimerTask;

public class ChuanActivity extends Activity {

    private ImageView ibaiban;
    private Bitmap bitmap;
    private Bitmap alterBitmap;
    private Canvas canvas;
    private Paint paint;
    private SeekBar mseekbar;
    private TextView tvgou;
    private Handler handler;
    private Handler handler2;
    private Timer timer;
    private TimerTask task;

    /**
     * Absolute path of the app's databases directory; DB_NAME appends the file name, and that full
     * path is passed to MyOpenHelper.
     */
    public static String DATABASE_PATH = "/data/data/com.brinovio.czdlydt/databases/";
    public static final String DB_NAME = DATABASE_PATH +"danci.db";
    String mycode;
    MyOpenHelper OpenHelper;
    SQLiteDatabase db = null;
    Cursor cursor;
    /**
     * Set to 1 when the stored row or the purchase result marks the feature as bought; while it is
     * 1, the seek bar handler also draws the rheostat power P2.
     */
    int zhifu=0;

    RectF rectf;
    int cr=255;
    int cg=0;
    int cb=0;
    /**
     * Slider tip coordinates on the bitmap; the seek bar clamps bzx to 183..227, and bzx also
     * marks where the walkable blue rheostat wire ends.
     */
    int bzx=220;
    int bzy=50;
    int dian=0;
    int jiao=0;
    /**
     * Number of handler messages per dot step: a step is taken only when pinlv % dl == 1, so a
     * larger dl slows the dot; the seek bar sets it to 8 + progress/10.
     */
    int dl=18;
    /**
     * Message counter for the dot animation, reset to 0 when the dot restarts at the battery.
     */
    int pinlv=1;
    /**
     * Voltmeter centre and radius; both needles are drawn with length vr - 4.
     */
    int vx=100;
    int vy=110;
    int vr=20;
    int px;
    int py;
    /**
     * Needle angle in degrees, shared by the voltmeter and ammeter needles; 20 is the rest
     * position used when the switch is open.
     */
    int dianya=10;
    /**
     * Switch state by parity: it starts at 1 (odd, open), each dong call adds 1, and an even value
     * means closed.
     */
    int kaiguan=1;
    int pixel;
    int blueValue;
    int greenValue;
    int redValue;
    /**
     * Sets how fast the dot's trail fades inside the resistors: each step there adds 1000/lr to cg
     * and cb, so lr=75 adds 13.
     */
    int lr=92;
    /**
     * Probe point 4 px from the dot in the direction being tested; its pixel colour decides
     * whether the dot may move there.
     */
    int jcx;
    int jcy;
    /**
     * Rheostat resistance in ohms (progress*50/100) and the total R1+R2, with R1 fixed at 50.
     */
    int rbz=50;
    int rzong=100;

    /**
     * Current 10/(R2+50), the voltage across R1, and the power in R2, all recomputed from rbz.
     */
    Double zdl;
    Double vr1;
    Double p2;

    /**
     * Formats readings to at most two decimal places, so 0.1333 becomes "0.13".
     */
    NumberFormat nf=new DecimalFormat("##.##");
    /**
     * Current dot position; (130,260) is the battery plate, where the dot starts and restarts.
     */
    int x;
    int y;

    int toux;
    int touy;
    /**
     * Direction flags are set to 1 when the last test in that direction moved the dot and to 0
     * when it was blocked. Each keeps its last value when its test is not reached, and the dot
     * restarts only when all four are 0.
     */
    int zuo;
    int you;
    int shang;
    int xia;

    /**
     * Last seek bar progress, used by dong to set the needle angle when the switch closes; it
     * starts at 100, matching the initial rbz of 50 and dl of 18.
     */
    int pg1=100;
    int dzr=0;

    /**
     * Builds the whole diagram once, then wires up the seek bar and handler2. The shades chosen
     * here (254 background, 120 grey wire, 0,0,255 centre lines, 0,0,254 and 0,1,254 bodies) are
     * exactly the colours handler2 tests, so changing a shade changes where the dot can go.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On Lollipop and later the layout extends under transparent status and navigation bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
            decorView.setSystemUiVisibility(option);
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
        }

        setContentView(R.layout.activity_chuan);

        ibaiban=findViewById(R.id.baiban);
        // Fixed 300×300 drawing surface; every coordinate below is in these bitmap pixels, and
        // each getPixel probe must stay inside it.
        bitmap=Bitmap.createBitmap(300,300,Bitmap.Config.ARGB_8888);
        mseekbar=findViewById(R.id.seekbar);

        // Opens version 1 of the database at DB_NAME through the helper, as a writable database.
        OpenHelper=new MyOpenHelper(this,DB_NAME,null,1);
        //得到一个可写的SQLiteDatabase对象
        db = OpenHelper.getWritableDatabase();

        // Reads row id=1 of gaokao; if its third column (index 2) equals the expected marker
        // string, the feature counts as already bought.
        cursor=db.rawQuery("select * from gaokao where id=1 ",null);
        cursor.moveToFirst();
        if(cursor.getString(2).equals("kaisheng".toString())){//已经购买
            zhifu=1;
        }

        canvas=new Canvas(bitmap);
        paint=new Paint();

        paint.setAntiAlias(true);

        // The background is filled with 254,254,254 rather than 255 white; handler2 treats a red
        // value of 254 as empty space.
        paint.setColor(Color.rgb(254,254,254));
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(0,0,300,300,paint);

        //线框
        paint.setColor(Color.rgb(120,120,120));
        paint.setStrokeWidth(6);
        paint.setStyle(Paint.Style.STROKE);
        // Circuit frame: the outer loop of grey 6 px wire that the dot follows.
        canvas.drawRect(18,60,282,260,paint);

        // R1 body is painted 0,1,254 with a 0,0,255 line through its middle at y=60. The rightward
        // probe rejects the body's blue of 254 and accepts the line's 255, so the dot crosses the
        // resistor along that line.
        paint.setColor(Color.rgb(0,1,254));
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(80,50,130,70,paint);

        paint.setColor(Color.rgb(0,0,255));
        canvas.drawLine(80,60,130,60,paint);

        paint.setColor(Color.rgb(120,120,120));
        paint.setTextSize(12);
        canvas.drawText("电阻 R1=50 Ω ",70,42,paint);
        //电源
        paint.setColor(Color.rgb(0,0,254));
        canvas.drawLine(130,245,130,275,paint);
        canvas.drawLine(140,250,140,270,paint);
        // A white line between the battery plates leaves a gap in the bottom wire at x=135.
        paint.setColor(Color.rgb(254,254,254));
        canvas.drawLine(135,245,135,275,paint);
        paint.setColor(Color.rgb(120,120,120));
        paint.setTextSize(12);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawText("电源 U=10 V ",100,240,paint);

        //变阻器
        paint.setColor(Color.rgb(0,0,254));
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(180,50,230,70,paint);

        paint.setColor(Color.rgb(120,120,120));
        paint.setTextSize(12);
        canvas.drawText("变阻器 R2=50 Ω ",170,85,paint);

        // Starting slider position at the right end of the rheostat, which corresponds to R2=50 Ω.
        bzx=227;
        bzy=50;
        //变阻器滑片
        paint.setColor(Color.rgb(0,0,254));
        paint.setStrokeWidth(4);
        canvas.drawLine(bzx,bzy,bzx-5,bzy-10,paint);
        canvas.drawLine(bzx,bzy,bzx+5,bzy-10,paint);

        paint.setColor(Color.rgb(120,120,120));
        paint.setStrokeWidth(6);
        // Grey slider stem runs up to y=20, across to x=266 and down to y=60, joining the slider
        // to the top wire on the rheostat's right.
        canvas.drawLine(bzx,bzy,bzx,bzy-33,paint);
        canvas.drawLine(bzx,bzy-30,bzx+38,bzy-30,paint);
        canvas.drawLine(bzx+39,bzy-33,bzx+39,bzy+10,paint);

        // This short link at y=60 uses shade 121 rather than 120; the rightward probe also accepts
        // a green value of 121.
        paint.setColor(Color.rgb(121,121,121));
        canvas.drawLine(230,bzy+10,240,bzy+10,paint);

        paint.setColor(Color.rgb(0,0,255));
        paint.setStrokeWidth(3);
        // Draws the blue slider foot and the blue wire from the rheostat's left end to the slider;
        // only this stretch of the rheostat is walkable, so the dot's path through R2 grows with
        // bzx.
        canvas.drawLine(bzx,bzy,bzx,bzy+13,paint);
        //底线
        canvas.drawLine(180,bzy+10,bzx,bzy+10,paint);

        //开关
        paint.setStrokeWidth(6);
        // A white segment cuts the bottom wire between x=50 and x=90, where the open switch blade
        // is drawn.
        paint.setColor(Color.rgb(254,254,254));
        canvas.drawLine(50,260,90,260,paint);
        //动刀
        paint.setColor(Color.rgb(0,0,0));
        canvas.drawLine(50,260,90,240,paint);

        //电压表
        paint.setColor(Color.rgb(0,0,0));
        //外框
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);
        canvas.drawCircle(vx,vy,vr,paint);
        //中心
        canvas.drawCircle(vx,vy,2,paint);
        paint.setTextSize(12);
        canvas.drawText("v",vx-3,vy+15,paint);

        paint.setColor(Color.rgb(120,120,120));
        paint.setTextSize(12);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawText("电压表 V=0 V ",70,145,paint);

        //指针
        paint.setColor(Color.rgb(255,0,0));
        // Voltmeter needle at rest, pointing up and to the left.
        canvas.drawLine(vx,vy,vx-10,vy-10,paint);
        //线
        paint.setColor(Color.rgb(0,0,0));
        // Voltmeter leads drop from the top wire at x=50 and x=150, on either side of R1, to the
        // meter.
        canvas.drawLine(vx-50,60,vx-50,vy,paint);
        canvas.drawLine(vx-50,vy,vx-vr,vy,paint);
        canvas.drawLine(vx+50,60,vx+50,vy,paint);
        canvas.drawLine(vx+50,vy,vx+vr,vy,paint);

        //电流表
        //外框
        paint.setColor(Color.rgb(0,0,0));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);
        canvas.drawCircle(200,253,20,paint);
        //中心
        canvas.drawCircle(200,253,2,paint);
        paint.setTextSize(12);
        canvas.drawText("A",197,270,paint);
        //指针
        paint.setColor(Color.rgb(255,0,0));
        canvas.drawLine(200,253,186,249,paint);
        paint.setStrokeWidth(6);

        // A white gap through the ammeter at y=260 makes the bottom wire appear to pass through
        // the meter.
        paint.setColor(Color.rgb(253,253,253));
        canvas.drawLine(182,260,218,260,paint);

        paint.setColor(Color.rgb(120,120,120));
        paint.setTextSize(12);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawText("电流表 I=0 A ",170,290,paint);

        canvas.save();
        ibaiban.setImageBitmap(bitmap);

        //SeekBar
        mseekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            //当进度发生改变时响应
            @Override
            public void onProgressChanged(SeekBar seekbar, int pg, boolean fromuser) {
                // Only user drags count. The slider, R2 and total are always redrawn, but the
                // meters update only while the switch is closed. Example pg=50: bzx=205, rbz=25,
                // dl=13, lr=75, rzong=75.
                if (fromuser){
                    pg1=pg;
                    bzx=180+pg*50/100;
                    rbz=pg*50/100;
                    dl=8+pg/10;
                    lr=50+pg*50/100;
                    // The clamp keeps the slider over the drawn rheostat: pg of 0..5 gives
                    // 180..182 and becomes 183, and pg of 96 or more gives over 227 and becomes
                    // 227.
                    if(bzx>227){
                        bzx=227;
                    }
                    if(bzx<183){
                        bzx=183;
                    }
                    bzy=50;
                    paint.setColor(Color.rgb(254,254,254));
                    paint.setStyle(Paint.Style.FILL);
                    // Erase and rewrite the R2 label, then the total-resistance line below the
                    // circuit.
                    canvas.drawRect(160,74,275,110,paint);
                    paint.setColor(Color.rgb(120,120,120));
                    paint.setTextSize(12);
                    canvas.drawText("变阻器 R2="+rbz+" Ω ",170,85,paint);

                    paint.setColor(Color.rgb(254,254,254));
                    paint.setStyle(Paint.Style.FILL);
                    canvas.drawRect(60,160,275,205,paint);
                    paint.setColor(Color.rgb(120,120,120));
                    rzong=rbz+50;
                    canvas.drawText("总电阻=R1+R2="+rzong+" Ω ",60,200,paint);

                    paint.setColor(Color.rgb(254,254,254));
                    paint.setStyle(Paint.Style.FILL);
                    // Erase the old slider above the rheostat and repaint the rheostat body before
                    // drawing the slider at bzx.
                    canvas.drawRect(170,10,240,50,paint);

                    paint.setColor(Color.rgb(0,0,254));
                    canvas.drawRect(180,50,230,70,paint);

                    paint.setColor(Color.rgb(0,0,254));
                    paint.setStrokeWidth(4);
                    canvas.drawLine(bzx,bzy,bzx-5,bzy-10,paint);
                    canvas.drawLine(bzx,bzy,bzx+5,bzy-10,paint);

                    paint.setStrokeWidth(6);

                    // Samples the right frame wire's colour so the redrawn stem matches the wire
                    // exactly and stays walkable for the dot.
                    pixel=bitmap.getPixel(282,160);
                    blueValue = Color.blue(pixel);
                    greenValue = Color.green(pixel);
                    redValue = Color.red(pixel);

                    paint.setColor(Color.rgb(redValue,greenValue,blueValue));
                    canvas.drawLine(bzx,bzy,bzx,bzy-33,paint);
                    // The top of the stem now runs straight to x=270, reaching the right-hand down
                    // wire at 266 whatever bzx is.
                    canvas.drawLine(bzx,bzy-30,270,bzy-30,paint);

                    paint.setStrokeWidth(4);
                    paint.setColor(Color.rgb(0,0,255));
                    canvas.drawLine(bzx,bzy,bzx,bzy+13,paint);
                    //底线
                    canvas.drawLine(180,bzy+10,bzx,bzy+10,paint);

                    ibaiban.setImageBitmap(bitmap);

                    // Meters change only while the switch is closed (kaiguan even); otherwise only
                    // the slider moves.
                    if(kaiguan%2 == 0) {//开关闭合
                        //电压表指针
                        paint.setStyle(Paint.Style.FILL);
                        paint.setColor(Color.rgb(254, 254, 254));
                        canvas.drawCircle(vx, vy, vr - 2, paint);
                        paint.setColor(Color.rgb(0, 0, 0));
                        paint.setStyle(Paint.Style.STROKE);
                        paint.setStrokeWidth(1);
                        canvas.drawCircle(vx, vy, 2, paint);
                        paint.setTextSize(12);
                        canvas.drawText("v", vx - 3, vy + 15, paint);

                        rectf = new RectF(vx-vr, vy-vr, vx+vr, vy+vr);
                        paint.setColor(Color.rgb(255, 0, 0));
                        // The needle angle in degrees falls as the slider moves right: pg=0 gives
                        // 160, pg=50 gives 106, pg=100 gives 80.
                        dianya = 16000 / (100 + pg * 100 / 100);

                        // Needle tip offset on radius 16: at 106° px=-4 and py=15, so the tip is
                        // at (104,95), right of centre and high. At the 20° rest angle it sits at
                        // (85,105), left of centre.
                        px = (int) ((vr - 4) * Math.cos(dianya * Math.PI / 180));
                        py = (int) ((vr - 4) * Math.sin(dianya * Math.PI / 180));
                        canvas.drawLine(vx, vy, vx - px, vy - py, paint);
                        //电压表数字
                        paint.setColor(Color.rgb(254, 254, 254));
                        paint.setStyle(Paint.Style.FILL);
                        canvas.drawRect(35, 132, 170, 150, paint);
                        paint.setColor(Color.rgb(120, 120, 120));
                        paint.setTextSize(12);
                        paint.setStyle(Paint.Style.FILL);
                        // Ohm's law gives I=10/(R2+50) and U1=I*50; rbz=25 gives 0.1333 A, shown
                        // as 0.13, and 6.67 V.
                        zdl = 10 / (rbz + 50.0);
                        vr1 = zdl * 50;
                        canvas.drawText("U1=10*R1/R总="+nf.format(vr1)+" V ", 40, 145, paint);

                        paint.setTextSize(8);
                        if(zhifu==1) {
                            canvas.drawText("2", 196, 99, paint);
                        }
                        paint.setTextSize(12);
                        // P2 = I*I*R2, evaluated left to right; rbz=25 gives 0.1333*10/75*25 ≈
                        // 0.44 W.
                        p2=10/(rbz+50.0)*10/(rbz+50.0)*rbz;
                        if(zhifu==1) {
                            canvas.drawText("P2=I  R2="+nf.format(p2)+" W ", 170, 105, paint);
                        }
                        //电流表指针
                        paint.setStyle(Paint.Style.FILL);
                        paint.setColor(Color.rgb(254, 254, 254));
                        rectf = new RectF(182, 235, 218, 271);
                        // Wipes the upper half of the ammeter dial (a negative sweep from 0°
                        // passes through the top), then draws the needle at the same angle as the
                        // voltmeter's.
                        canvas.drawArc(rectf, 0, -180, true, paint);
                        paint.setColor(Color.rgb(255, 0, 0));
                        px = (int) ((vr - 4) * Math.cos(dianya * Math.PI / 180));
                        py = (int) ((vr - 4) * Math.sin(dianya * Math.PI / 180));
                        canvas.drawLine(200, 253, 200 - px, 253 - py, paint);
                        paint.setColor(Color.rgb(0, 0, 0));
                        paint.setStyle(Paint.Style.STROKE);
                        paint.setStrokeWidth(1);
                        canvas.drawCircle(200, 253, 2, paint);
                        //电流表数字
                        paint.setColor(Color.rgb(254, 254, 254));
                        paint.setStyle(Paint.Style.FILL);
                        canvas.drawRect(165, 275, 260, 295, paint);

                        paint.setColor(Color.rgb(120, 120, 120));
                        paint.setTextSize(12);
                        paint.setStyle(Paint.Style.FILL);
                        zdl = 10 / (rbz + 50.0);
                        canvas.drawText("电流表 I=" + nf.format(zdl) + " A ", 170, 290, paint);
                        ibaiban.setImageBitmap(bitmap);

                        // Restarts the dot at the battery with a full-red trail so it traces the
                        // new path; pinlv is left unchanged.
                        x = 130;
                        y = 260;

                        cg = 0;
                        cb = 0;
                    }
                }
            }

            //当触碰移动滑动条时响应
            @Override
            public void onStartTrackingTouch(SeekBar seekbar) {
            }
            //当手指离开SeekBar时响应
            @Override
            public void onStopTrackingTouch(SeekBar seekbar) {
            }
        });

        // Built in onCreate on the main thread, so the timer task's messages become drawing calls
        // on that thread rather than on the Timer's own thread.
        handler2=new Handler(){
            @Override
            public void handleMessage(Message msg) {

                paint.setStrokeWidth(6);

                // Four direction tests run in order: left on the bottom wire, right on the top
                // wire, down the right side, and up the left side or at the slider. Each test uses
                // the position the previous one may have just changed, so one tick can move the
                // dot more than once.
                if(msg.what==1) {//开关闭合时

                    pinlv++;
                    // Steps happen only once every dl messages: with dl=13, at counts 14, 27, 40
                    // and so on; after a restart sets pinlv to 0, the very next message steps.
                    if (pinlv % dl == 1) {
                        // Below y=180 the dot is on the bottom wire and moves left; any probe
                        // pixel whose red is not 254 counts as path.
                        if (y > 180) {//指针通向正下方--电阻之后

                            jcx = x-4;
                            jcy = y;


                            int pixel=bitmap.getPixel(jcx,jcy);
                            int blueValue = Color.blue(pixel);
                            int greenValue = Color.green(pixel);
                            int redValue = Color.red(pixel);
                            // On a move, the old spot gets the trail colour and the new spot a
                            // grey ring with a green centre; x and y then jump to the probe point.
                            if(redValue != 254 ){
                                paint.setColor(Color.rgb(255,cg,cb));
                                canvas.drawCircle(x,y,3,paint);
                                zuo=1;
                                paint.setColor(Color.rgb(120, 120, 120));
                                canvas.drawCircle(jcx,jcy,3,paint);
                                paint.setColor(Color.rgb(0, 250, 0));
                                canvas.drawCircle(jcx,jcy,2,paint);
                                ibaiban.setImageBitmap(bitmap);
                                dian = 1;
                                x = jcx;
                                y = jcy;
                            }
                            else {
                                zuo=0;
                            }

                        }
                        // Above y=180 the dot is on the top wire and moves right; each test also
                        // clears the strip from (0,0) to (150,20).
                        if (y < 180) {//指针与电阻之前

                            jcx = x+4;
                            jcy = y;

                            pixel=bitmap.getPixel(jcx,jcy);
                            blueValue = Color.blue(pixel);
                            greenValue = Color.green(pixel);
                            redValue = Color.red(pixel);

                            paint.setColor(Color.WHITE);
                            paint.setStyle(Paint.Style.FILL);
                            canvas.drawRect(0,0,150,20 , paint);
                            paint.setColor(Color.rgb(0, 0, 0));
                            paint.setTextSize(12);
                            // Accepted pixels are those with red 255, green 121, or any blue other
                            // than 254. This rejects the background and both resistor bodies but
                            // accepts their 0,0,255 centre lines.
                            if(redValue == 255 || greenValue == 121 || blueValue != 254 ){//边界或电池
                                // Inside R1 (x 81..129), or on the rheostat below y=50, the trail
                                // lightens by 1000/lr per step, so a larger lr fades it more
                                // slowly.
                                if(x>80 && x<130 || x>180 && x<230 && y>50){
                                    cg=cg+1000/lr;
                                    cb=cb+1000/lr;
                                }
                                paint.setColor(Color.rgb(255,cg,cb));
                                canvas.drawCircle(x,y,3,paint);
                                zuo=1;
                                paint.setColor(Color.rgb(120, 120, 120));
                                canvas.drawCircle(jcx,jcy,3,paint);
                                paint.setColor(Color.rgb(0, 250, 0));
                                canvas.drawCircle(jcx,jcy,2,paint);
                                ibaiban.setImageBitmap(bitmap);
                                dian = 1;
                                x = jcx;
                                y = jcy;
                                you=1;
                            }
                            else{
                                you=0;
                            }
                        }
                        // Right of x=250 the dot goes down the right wire; a probe pixel with red
                        // 254 or blue 1 blocks it.
                        if(x>250){//右边竖线

                            jcx = x;
                            jcy = y+4;

                            pixel=bitmap.getPixel(jcx,jcy);
                            blueValue = Color.blue(pixel);
                            greenValue = Color.green(pixel);
                            redValue = Color.red(pixel);

                            if(redValue != 254 && blueValue != 1 ){
                                paint.setColor(Color.rgb(255,cg,cb));
                                canvas.drawCircle(x,y,3,paint);
                                xia=1;
                                paint.setColor(Color.rgb(120, 120, 120));
                                canvas.drawCircle(jcx,jcy,3,paint);
                                paint.setColor(Color.rgb(0, 250, 0));
                                canvas.drawCircle(jcx,jcy,2,paint);
                                ibaiban.setImageBitmap(bitmap);
                                dian = 1;
                                x = jcx;
                                y = jcy;

                            }
                            else {
                               xia=0;
                            }
                        }
                        // Left of x=35, or over the rheostat, the dot tries to move up; it climbs
                        // wherever the pixel above is neither background nor a 254-blue body, such
                        // as the slider stem.
                        if(x<35 || (x>180 && x<230) ) {//左边竖线或滑片竖线

                            jcx = x;
                            jcy = y - 4;

                            pixel=bitmap.getPixel(jcx,jcy);
                            blueValue = Color.blue(pixel);
                            greenValue = Color.green(pixel);
                            redValue = Color.red(pixel);
                            if(redValue != 254 && blueValue != 254) {
                                paint.setColor(Color.rgb(255,cg,cb));
                                canvas.drawCircle(x,y,3,paint);
                                if(x>80 && x<130 || x>180 && x<230 && y>50){
                                    paint.setColor(Color.rgb(255,cg,cb));
                                    canvas.drawCircle(x,y,3,paint);
                                }
                                shang=1;
                                paint.setColor(Color.rgb(120, 120, 120));
                                canvas.drawCircle(jcx,jcy,3,paint);
                                paint.setColor(Color.rgb(0, 250, 0));
                                canvas.drawCircle(jcx,jcy,2,paint);
                                ibaiban.setImageBitmap(bitmap);
                                dian = 1;
                                x = jcx;
                                y = jcy;
                            }
                            else{
                                shang=0;
                            }
                        }
                        // When all four last-tested directions are blocked, the battery plates are
                        // redrawn, since the start dot covers the one at (130,260), and the dot
                        // restarts there with a fresh trail colour and counter.
                        if( shang==0 && xia==0 && zuo==0 && you==0) {


                                paint.setColor(Color.rgb(0, 0, 254));
                                canvas.drawLine(130,245,130,275,paint);
                                canvas.drawLine(140,250,140,270,paint);
                                paint.setColor(Color.rgb(254,254,254));
                                canvas.drawLine(135,245,135,275,paint);

                                x=130;
                                y=260;

                                cg=0;
                                cb=0;
                                pinlv=0;


                        }

                    }
                }
                super.handleMessage(msg);
            }
        };
    }

    /**
     * Creates the Timer and task only when absent, so repeated closes do not stack tasks; the task
     * posts one what=1 message every 1 ms, starting with no delay.
     */
    private void startTimer() {
        if (timer == null) {
            timer = new Timer();
        }
        if (task == null) {
            task = new TimerTask() {
                @Override
                public void run() {
                    // 需要做的事:发送消息
                    Message message = new Message();
                    message.what = 1;
                    handler2.sendMessage(message);
                }
            };
            timer.schedule(task, 0, 1);
        }
    }

    /**
     * Cancels both and sets them to null, since a cancelled Timer cannot schedule again;
     * startTimer then builds new ones.
     */
    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (task != null) {
            task.cancel();
            task = null;
        }
    }

    /**
     * Button handler that toggles the switch. Closing lays the blade flat, sets both needles from
     * pg1 and the readings from rbz, restarts the dot and starts the timer. Opening redraws the
     * raised blade, parks both needles at 20°, blanks the readings and stops the timer.
     */
    public void dong(View v){

        kaiguan++;
        //关
        if(kaiguan%2 == 0) {
            //开关闭合
            paint.setStrokeWidth(6);

            paint.setColor(Color.rgb(254, 254, 254));
            paint.setStyle(Paint.Style.FILL);
            // Erase the blade area, then draw the closed blade in grey along the frame from x=45
            // to 95, covering the gap so the bottom wire becomes walkable at the switch.
            canvas.drawRect(50, 230, 95, 270, paint);

            paint.setColor(Color.rgb(120, 120, 120));
            canvas.drawLine(45, 260, 95, 260, paint);

            //电压表指针
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(254, 254, 254));
            canvas.drawCircle(vx, vy, vr - 2, paint);
            paint.setColor(Color.rgb(0, 0, 0));
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(1);
            canvas.drawCircle(vx, vy, 2, paint);
            paint.setTextSize(12);
            canvas.drawText("v", vx - 3, vy + 15, paint);

            rectf = new RectF(vx-vr, vy-vr, vx+vr, vy+vr);
            paint.setColor(Color.rgb(255, 0, 0));
            // Same angle formula as the seek bar but using pg1, which is 100 before any drag and
            // gives 80°.
            dianya = 16000 / (100 + pg1 * 100 / 100);

            px = (int) ((vr - 4) * Math.cos(dianya * Math.PI / 180));
            py = (int) ((vr - 4) * Math.sin(dianya * Math.PI / 180));
            canvas.drawLine(vx, vy, vx - px, vy - py, paint);
            //电压表数字
            paint.setColor(Color.rgb(254, 254, 254));
            paint.setStyle(Paint.Style.FILL);
            canvas.drawRect(35, 132, 170, 150, paint);
            paint.setColor(Color.rgb(120, 120, 120));
            paint.setTextSize(12);
            paint.setStyle(Paint.Style.FILL);
            zdl = 10 / (rbz + 50.0);
            vr1 = zdl * 50;
            canvas.drawText("U1=10*R1/R总="+nf.format(vr1)+" V ", 40, 145, paint);

            //电流表指针
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(254, 254, 254));
            rectf = new RectF(182, 235, 218, 271);
            canvas.drawArc(rectf, 0, -180, true, paint);
            paint.setColor(Color.rgb(255, 0, 0));
            px = (int) ((vr - 4) * Math.cos(dianya * Math.PI / 180));
            py = (int) ((vr - 4) * Math.sin(dianya * Math.PI / 180));
            canvas.drawLine(200, 253, 200 - px, 253 - py, paint);
            paint.setColor(Color.rgb(0, 0, 0));
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(1);
            canvas.drawCircle(200, 253, 2, paint);

            //电流表数字
            paint.setColor(Color.rgb(254, 254, 254));
            paint.setStyle(Paint.Style.FILL);
            canvas.drawRect(165, 275, 260, 295, paint);

            paint.setColor(Color.rgb(120, 120, 120));
            paint.setTextSize(12);
            paint.setStyle(Paint.Style.FILL);
            zdl = 10 / (rbz + 50.0);
            canvas.drawText("电流表 I=" + nf.format(zdl) + " A ", 170, 290, paint);
            ibaiban.setImageBitmap(bitmap);

            // The dot restarts at the battery with its trail reset; the timer then drives
            // handler2.
            x = 130;
            y = 260;

            cg = 0;
            cb = 0;

            startTimer();
        }

        // With the switch open, the white gap at y=260 between x=50 and 90 shows again, the dot is
        // moved back to the battery and the timer stops, so the animation halts.
        if(kaiguan%2 == 1){//开关打开
            paint.setColor(Color.rgb(254,254,254));
            canvas.drawRect(50,230,95,270,paint);

            paint.setColor(Color.rgb(120,120,120));
            canvas.drawLine(50,260,90,240,paint);

            //电压表指针
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(254, 254, 254));
            canvas.drawCircle(vx, vy, vr - 2, paint);
            paint.setColor(Color.rgb(0, 0, 0));
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(1);
            canvas.drawCircle(vx, vy, 2, paint);
            paint.setTextSize(12);
            canvas.drawText("v", vx - 3, vy + 15, paint);

            rectf = new RectF(vx-vr, vy-vr, vx+vr, vy+vr);
            paint.setColor(Color.rgb(255, 0, 0));
            dianya=20;
            px = (int) ((vr - 4) * Math.cos(dianya * Math.PI / 180));
            py = (int) ((vr - 4) * Math.sin(dianya * Math.PI / 180));
            canvas.drawLine(vx, vy, vx - px, vy - py, paint);
            //电压表数字
            paint.setColor(Color.rgb(254, 254, 254));
            paint.setStyle(Paint.Style.FILL);
            canvas.drawRect(35, 132, 170, 150, paint);
            paint.setColor(Color.rgb(120, 120, 120));
            paint.setTextSize(12);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawText("U1=10*R1/R总", 40, 145, paint);

            //电流表指针
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(254, 254, 254));
            rectf = new RectF(182, 235, 218, 271);
            canvas.drawArc(rectf, 0f, -180f, true, paint);
            paint.setColor(Color.rgb(255, 0, 0));
            px = (int) ((vr - 4) * Math.cos(dianya * Math.PI / 180));
            py = (int) ((vr - 4) * Math.sin(dianya * Math.PI / 180));
            canvas.drawLine(200, 253, 200 - px, 253 - py, paint);
            paint.setColor(Color.rgb(0, 0, 0));
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(1);
            canvas.drawCircle(200, 253, 2, paint);

            //电流表数字
            paint.setColor(Color.rgb(254, 254, 254));
            paint.setStyle(Paint.Style.FILL);
            canvas.drawRect(165, 275, 260, 295, paint);

            paint.setColor(Color.rgb(120, 120, 120));
            paint.setTextSize(12);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawText("电流表 I=0 A ", 170, 290, paint);
            ibaiban.setImageBitmap(bitmap);

            x=130;
            y=260;
            stopTimer();
        }


    }

    /**
     * Closes this screen.
     */
    public void fanhui(View v){
        finish();
    }

    /**
     * Opens ZhifuActivity with request code 1; its result comes back in onActivityResult.
     */
    public void goumai(View v){
        Intent intent = new Intent(ChuanActivity.this, ZhifuActivity.class);
        startActivityForResult(intent,1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1, with RESULT_OK and a "zhifu" extra of "ok", unlocks the feature; the
        // power line then appears on the next seek bar drag while the switch is closed.
        if(requestCode==1 && resultCode==RESULT_OK){
            String zhifu1 = data.getStringExtra("zhifu");
            if(zhifu1.equals("ok")){
                zhifu=1;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopTimer();
        cursor.close();
        db.close();
        OpenHelper.close();
    }
}
