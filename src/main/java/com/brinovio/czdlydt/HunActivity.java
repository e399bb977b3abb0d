/*
 * Draws an interactive circuit into a 300×300 bitmap shown in an ImageView: a 50 Ω resistor in
 * series with a second 50 Ω resistor that is paralleled by a 0–50 Ω rheostat, all across a 100 V
 * source. onCreate paints the static picture. The seek bar recomputes currents and voltages and
 * repaints labels and needles over white patches. dong toggles the switch, which works only while
 * zhifu is 1, and starts or stops a 1 ms Timer whose messages reach handler2. That handler moves
 * three dots along the wires by reading bitmap pixel colours, so the drawing colours double as the
 * track map. One Canvas and one Paint are shared by all of these steps.
 */
package com.brinovio.czdlydt;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Timer;
import java.util.TimerTask;

/**
 * All circuit state lives in fields. The seek bar listener and handler2 both run on the main
 * thread and read and write the same fields, so a value set by one is seen by the other on its
 * next call.
 */
public class HunActivity extends Activity {
    /**
     * The Canvas draws straight into bitmap, so each drawing pass calls setImageBitmap again to
     * push the new pixels to the screen.
     */
    private ImageView ibaiban;
    /**
     * Serves as both the picture and the path map: handler2 probes neighbouring pixels with
     * getPixel to decide where each dot may step, so any colour drawn here also decides where the
     * dots can go.
     */
    private Bitmap bitmap;
    private Bitmap alterBitmap;
    private SeekBar mseekbar;

    /**
     * Bound to bitmap in onCreate; every drawing call in the class goes through it.
     */
    private Canvas canvas;
    /**
     * A single Paint is reused everywhere. Colour, style, stroke width and text size carry over
     * from the previous draw, so any step that does not set one of them inherits whatever was last
     * used.
     */
    private Paint paint;
    /**
     * Created in onCreate with room for up to 5 streams and released in onDestroy.
     */
    private SoundPool sp = null;
    /**
     * Holds the sound ID from the most recent SoundPool.load. sheng overwrites it, and its
     * completion callback plays whatever ID is stored here at that moment.
     */
    int sid;
    RectF rectf;
    /**
     * This field is not final, but DB_NAME below is built from it once, at class initialisation.
     * Reassigning it later does not change DB_NAME.
     */
    public static String DATABASE_PATH = "/data/data/com.brinovio.czdlydt/databases/";
    public static final String DB_NAME = DATABASE_PATH + "danci.db";
    /**
     * Opened in onCreate with DB_NAME and version 1, and closed last in onDestroy, after the
     * cursor and the database.
     */
    MyOpenHelper OpenHelper;
    SQLiteDatabase db = null;
    /**
     * Cursor over row id=1 of gaokao. It stays open for the activity's whole life and is closed in
     * onDestroy.
     */
    Cursor cursor;
    String mycode;
    /**
     * Gate for dong: 1 lets the switch toggle, while 0 only counts presses in kgci. It becomes 1
     * in onCreate when column index 2 of row id=1 is "kaisheng", or in onActivityResult when the
     * purchase screen returns "ok".
     */
    int zhifu = 0;

    /**
     * Scratch values for colour sampling, shared by the listener and the later direction checks in
     * handler2. The first check of each dot block declares locals with the same names instead of
     * using these.
     */
    int pixel, blueValue, redValue, greenValue;
    /**
     * Per-direction flags for the first dot: 1 when its last attempt that way moved it, 0 when the
     * probed pixel stopped it.
     */
    int shang, xia, zuo, you;
    int zuo2, you2;
    /**
     * Each jc pair is a candidate next position, 4 px away. The matching x/y, x2/y2 or x3/y3 pair
     * takes that value only when the probed pixel passes the colour test. Names ending in 2 or 3
     * belong to the second and third dot.
     */
    int jcx, jcy, x, y, jcx2, jcy2, x2, y2, xia2, zuo3, shang3, x3, y3, px, py, p1;
    int xia3, you3, shang2, jcx3, jcy3;
    int toux, touy, toux2, touy2, toux3, touy3;
    /**
     * Derived in the listener and in dong: totalCurrent = uz/(parallelResistance+50), dianya =
     * 50·totalCurrent, branch2Current = (uz−dianya)/50, and branch3Current =
     * totalCurrent−branch2Current. Only branch3Current has an initial value, 0.67, and only the
     * listener recomputes it.
     */
    Double dianya, branch2Current, totalCurrent, vr1, branch3Current = 0.67;
    /**
     * Trail colour of the first dot. Red stays at 255 while green and blue grow each time the dot
     * steps over a resistor; all three reset when the dot restarts at the battery.
     */
    int cr = 255, cg = 0, cb = 0;
    int cr2 = 255, cg2 = 0, cb2 = 0, cr3 = 255, cg3 = 0, cb3 = 0;
    int dzr = 0, dianliu = 0;//定值电阻.电流
    /**
     * Rheostat value in ohms, computed as pg1*50/100 with integer division, so progress 0–100
     * gives 0–50. For example, progress 37 gives 18.
     */
    int rheostatResistance = 50;//变阻器电阻
    /**
     * Tip of the slider arrow. bzx follows the seek bar as 180 + pg1*50/100, clamped to 183–227,
     * and the blue wire under the rheostat body runs from x=180 to bzx.
     */
    int bzx = 220, bzy = 150;  //变阻器
    int jiao = 0;
    /**
     * Set to 10000/(parallelResistance+50), truncated. At progress 50 this is 10000/66.67, giving
     * 150.
     */
    int dl = 10;
    /**
     * Tick counter, raised once per handler2 message. Each dot moves only on ticks where pinlv
     * modulo that dot's period equals 1.
     */
    int pinlv = 1;
    /**
     * The voltmeter is centred at (72,160) with radius vr = 20. Its needle length, vr−4 = 16, is
     * also used for the total-current ammeter needle.
     */
    int vx = 72, vy = 160;
    int vr = 20;  //电压表坐标，半径
    /**
     * kaiguan starts at 1. Odd means the switch is open and even means it is closed, and each
     * permitted dong press adds 1. kgci counts presses made while zhifu is not 1.
     */
    int kgci = 0, kaiguan = 1;
    int rotateSpeed =20;

    //精确到小数点后2位数，没有补0
    NumberFormat nf = new DecimalFormat( "##.##" );

    /**
     * Created lazily by startTimer and set back to null by stopTimer. A cancelled Timer cannot be
     * scheduled again, so the next start has to build a fresh Timer and task.
     */
    private Timer timer;
    private TimerTask task;
    /**
     * Created in onCreate on the main thread. Messages posted from the Timer's thread are
     * therefore handled on the thread that owns the Canvas and the views.
     */
    private Handler handler2;
    private Handler handler;

    /**
     * uz is the fixed 100 V source. parallelResistance is R2 in parallel with R3, computed as
     * 50·R3/(R3+50); for example, R3 = 25 gives 16.67 Ω.
     */
    Double uz = 100.0, parallelResistance;//电源电压100V.并联总电阻

    /**
     * Last seek bar progress set by the user; the listener derives bzx and rheostatResistance from
     * it.
     */
    int pg1 = 50;  //滑动条进度
    private TextView tvgou;

    /**
     * Paints the whole diagram once, with zero readings and the switch open. It then reads the
     * zhifu gate, preloads boom.mp3, and installs the seek bar listener and handler2. The timer is
     * not started here; only dong starts it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On API 21 and above, the layout extends under the status and navigation bars, and both
        // bars are made transparent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            getWindow().setNavigationBarColor(Color.TRANSPARENT);
        }
        setContentView(R.layout.activity_hun);
        ibaiban = findViewById(R.id.baiban);
        // All coordinates below are pixels of this fixed 300×300 ARGB_8888 bitmap. The 0,0,300,350
        // background fill is clipped to the bitmap.
        bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        mseekbar = findViewById(R.id.seekbar);

        // Allows up to 5 simultaneous streams on the system audio stream.
        sp = new SoundPool(5, AudioManager.STREAM_SYSTEM, 5);


        //数据库
        OpenHelper = new MyOpenHelper(HunActivity.this, DB_NAME, null,1);
        db=OpenHelper.getWritableDatabase();
        // Reads row id=1. moveToFirst positions the cursor on that row, and column index 2 then
        // decides whether zhifu becomes 1.
        cursor =db.rawQuery("select * from gaokao where id=1 ",null);
        cursor.moveToFirst();
        if(cursor.getString(2).equals("kaisheng".toString()))
        {
            zhifu=1;
        }

       canvas = new Canvas(bitmap);
        paint = new Paint();
        paint.setAntiAlias(true);
        // The background is 254,254,254 rather than 255. The pixel tests in handler2 treat red
        // 254, or blue 254 for some directions, as off-track, so this near-white is what stops the
        // dots.
        paint.setColor(Color.rgb(254,254,254));
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(0,0,300,350, paint);
        paint.setColor(Color.rgb(120,120,120));

        //跑道线
        paint.setStrokeWidth(6);
        paint.setStyle(Paint.Style.STROKE);
        // Draws the gray (120) outer loop from 18..282 × 60..260 and the middle wire at y=160 from
        // x=120 to the right side. These strokes are the main paths the dots follow.
        canvas.drawRect(18,60,282,260,paint);
        canvas.drawLine(120,160,282,160,paint);

      //电阻R1
        paint.setColor(Color.rgb(0,1,254));
        // Resistor bodies are filled with 0,1,254 and their centre lines drawn in 0,0,255. Blue
        // 254 makes a body a wall for the right and up tests, while the 255-blue centre line
        // passes, so dots cross a resistor along its middle row.
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(50,50,100,70,paint);

        paint.setColor(Color.rgb(0,0,255));
        canvas.drawLine(50,60,100,60,paint);

        paint.setColor(Color.rgb(120,120,120));
        paint.setTextSize(12);
        canvas.drawText("电阻 R1=50 Ω ",45,42,paint);
        canvas.drawText("I1=0 A ",60,90,paint);




        //电阻R2
        paint.setColor(Color.rgb(0,1,254));
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(200,50,250,70,paint);

        paint.setColor(Color.rgb(0,0,255));
        canvas.drawLine(200,60,250,60,paint);

        paint.setColor(Color.rgb(120,120,120));
        paint.setTextSize(12);
        canvas.drawText("电阻 R2=50 Ω ",200,42,paint);



        //电流表
        paint.setColor(Color.rgb(0,0,0));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);
        // Draws the branch ammeter, with its pivot at (160,53) and radius 20, sitting on the top
        // wire.
        canvas.drawCircle(160,53,20,paint);
        canvas.drawCircle(160,53,2,paint);
        paint.setTextSize(12);
        canvas.drawText("A",157,70,paint);

        paint.setColor(Color.rgb(255,0,0));
        // The idle needle points 14 px left and 6 px up from the pivot.
        canvas.drawLine(160,53,160-14,53-6,paint);

        paint.setStrokeWidth(6);
        // The 253 strip hides the wire inside the meter face. Its red and blue are not 254, so
        // every direction test still lets dots run through it.
        paint.setColor(Color.rgb(253,253,253));
        canvas.drawLine(160-18,60,160+18,60,paint);

        paint.setColor(Color.rgb(120,120,120));
        paint.setTextSize(12);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawText("电流表 I2=0 A ",130,90,paint);

        canvas.drawText("U2=100-U1",130,105,paint);


        //电源
        paint.setColor(Color.rgb(0,0,254));
        // Battery plates are drawn in 0,0,254 with a 254 gap at x=135, and that gap stops leftward
        // moves. handler2 redraws these three lines when a dot reaches x 136–142, because the dot
        // trails paint over them.
        canvas.drawLine(130,245,130,275, paint);
        canvas.drawLine(140,250,140,270, paint);
        paint.setColor(Color.rgb(254,254,254));
        canvas.drawLine(135,245,135,275, paint);

        paint.setColor(Color.rgb(120,120,120));
        paint.setTextSize(12);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawText("电源 U=100 V ",100,240,paint);




        //变阻器
        paint.setColor(Color.rgb(0,0,254));
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(180,150,230,170,paint);

        paint.setColor(Color.rgb(120,120,120));
        paint.setTextSize(12);
        canvas.drawText("变阻器 R3=50 Ω ",170,185,paint);

        canvas.drawText("电流 I3=0 A ",170,200,paint);
        
        //变阻器
        bzx=227;
        bzy=150;

        //划块
        paint.setColor(Color.rgb(0,0,254));
        paint.setStrokeWidth(4);
        // The arrowhead is drawn in 0,0,254, which the up test treats as a wall.
        canvas.drawLine(bzx,bzy,bzx-5,bzy-10,paint);
        canvas.drawLine(bzx,bzy,bzx+5,bzy-10,paint);


        paint.setColor(Color.rgb(120,120,120));
        paint.setStrokeWidth(6);
        // Draws the gray wire from the slider up to y=117 and then along y=120 to the right side.
        // It is drawn after the arrowhead, so the join at the tip is gray.
        canvas.drawLine(bzx,bzy,bzx,bzy-33,paint);
        canvas.drawLine(bzx,bzy-30,282,bzy-30,paint);
        // This gray uses green 121, which the right-move test explicitly lets through.
        paint.setColor(Color.rgb(121,121,121));
        canvas.drawLine(230,bzy+10,240,bzy+10,paint);
        paint.setColor(Color.rgb(0,0,255));
        paint.setStrokeWidth(3);
        // Blue 0,0,255 stubs run along y=160 from x=180 to bzx and down from bzx. They carry the
        // dots under the body to the slider.
        canvas.drawLine(bzx,bzy,bzx,bzy+13,paint);
        canvas.drawLine(180,bzy+10,bzx,bzy+10,paint);
        paint.setStrokeWidth(6);


        //开关
        paint.setColor(Color.rgb(254, 254, 254));
        // Erases the bottom wire between x=50 and x=90 with near-white and draws the open blade.
        // That gap reads as off-track until dong repaints it gray.
        canvas.drawLine(50, 260, 90, 260, paint);
        paint.setColor(Color.rgb(0, 0, 0));
        canvas.drawLine(50, 260, 90, 240, paint);



        //电压表.设置起始坐标vx\vy
        paint.setColor(Color.rgb(0,0, 0));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);
        // Draws the voltmeter face at (vx,vy), with a pivot dot and its letter. The red idle
        // needle is added a few lines later.
        canvas.drawCircle(vx,vy,vr,paint);
        canvas.drawCircle(vx,vy,2,paint);
        paint.setTextSize(12);
        canvas.drawText("v",vx-3,vy+15,paint);

        paint.setColor(Color.rgb(120, 120, 120));
        paint.setTextSize(12);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawText("电压表 V=0 V ",vx-30,200,paint);
        paint.setColor(Color.rgb(255,0,0));
        canvas.drawLine(vx,vy,vx-10,vy-10,paint);

        //驱动线
        paint.setColor(Color.rgb(120, 120, 120));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6);
        // Wires into the voltmeter stop at its rim, at vx−vr and vx+vr. The line at x=122 drops
        // from the top wire down to y=160.
        canvas.drawLine(18,vy,vx-vr,vy,paint);
        canvas.drawLine(vx+50,60,vx+50,vy,paint);
        canvas.drawLine(vx+50,vy,vx+vr,vy,paint);


        paint.setColor(Color.rgb(0,0,0));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);
        // Draws the second ammeter, on the bottom wire at (200,253), which displays the total
        // current. It uses the same 253 strip so dots can pass through it.
        canvas.drawCircle(200, 253, 20, paint);
        canvas.drawCircle(200,253,2,paint);
        paint.setTextSize(12);
        canvas.drawText("A",197,270,paint);
        paint.setColor(Color.rgb(255,0,0));
        canvas.drawLine(200,253,200-14,253-6,paint);
        paint.setStrokeWidth(6);
        paint.setColor(Color.rgb(253,253,253));
        canvas.drawLine(182,260,218,260,paint);


        paint.setColor(Color.rgb(120, 120, 120));
        paint.setTextSize(12);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawText("电流表 I总=0 A ",170,290,paint);


        canvas.save();
        ibaiban.setImageBitmap(bitmap);

        // A missing asset is only logged, and the load is skipped. Loading is asynchronous, and
        // sid holds the pending ID.
        AssetFileDescriptor afd=null;
        try {
            afd=getAssets().openFd("boom.mp3");
        } catch (IOException e) {
            e.printStackTrace();
        }
        if(afd!=null) {
            sid=sp.load(afd,1);
            try {
                afd.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }




        // Only user drags take effect. The rheostat picture and its label update on every drag.
        // The meters, the other labels and the dot restart update only while the switch is closed,
        // that is, while kaiguan is even.
        mseekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if(fromUser) {
                    pg1=progress;//滑动到的刻度
                    // Worked example at progress 50: bzx is 205, R3 is 25 Ω, the parallel
                    // resistance is 16.67 Ω, the total current is 1.5 A, U1 is 75 V, I2 is 0.5 A
                    // and I3 is 1.0 A.
                    bzx=(180+(pg1 * 50/100));//滑块直角点x坐标
                    rheostatResistance=(pg1 * 50/100);//变阻器电阻值，横坐标像素与电阻值一一对应
                    parallelResistance=rheostatResistance * 50.0/(rheostatResistance+50.0);//并联电阻
                    totalCurrent=uz/(parallelResistance+50);//总电流
                    dl=(int)((10000.0)/(parallelResistance+50)); //气泡跑道驱动
                    dianya=totalCurrent*50;//R1上分得电压

                    branch2Current=(uz-dianya)/50;
                    branch3Current=totalCurrent-branch2Current;//支路变阻器电流

                    // The clamp keeps the tip over the body: progress 0 gives 180, which becomes
                    // 183, and progress 100 gives 230, which becomes 227.
                    if(bzx>227){
                        bzx=227;
                    }
                    if(bzx<183){
                        bzx=183;
                    }

                    bzy=150;

                    //用白色矩形覆盖更新显示变阻器的电阻值
                    paint.setColor(Color.rgb(254,254,254));
                    paint.setStyle(Paint.Style.FILL);
                    // A white patch clears the old R3 and I3 labels before the new text is drawn.
                    canvas.drawRect(160,174,260,210,paint);

                    paint.setColor(Color.rgb(120,120,120));
                    paint.setTextSize(12);

                    canvas.drawText("变阻器 R3="+rheostatResistance+" Ω ",170,185,paint);


                    //用白色矩形覆盖滑块区域
                    paint.setColor(Color.rgb(254, 254, 254));
                    // Erases the old arrowhead and vertical wire. The horizontal wire beyond x=240
                    // stays.
                    canvas.drawRect(170,110,240,150,paint);

                    //变阻器移动区域绘制
                    //用矩形蓝色填充
                    paint.setColor(Color.rgb(0,0,254));
                    // Repainting the body also wipes the previous blue stub, so the stub can then
                    // be redrawn at the new bzx.
                    canvas.drawRect(180,150,230,170,paint);

                    //变阻器移动区域绘制
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(Color.rgb(0,0,254));
                    paint.setStrokeWidth(4);
                    canvas.drawLine(bzx,bzy,bzx-5,bzy-10,paint);
                    canvas.drawLine(bzx,bzy,bzx+5,bzy-10,paint);


                    //变阻器导线更新显示
                    paint.setColor(Color.rgb(120,120,120));
                    paint.setStrokeWidth(6);
                    // Copies the colour sampled at (282,160), which is the track colour, so the
                    // new slider wire matches the gray the dots already follow.
                    pixel=bitmap.getPixel(282,160);
                    blueValue=Color.blue(pixel);
                    greenValue=Color.green(pixel);
                    redValue=Color.red(pixel);
                    paint.setColor(Color.rgb(redValue,greenValue,blueValue));


                    canvas.drawLine(bzx,bzy,bzx,bzy-33,paint);
                    canvas.drawLine(bzx,bzy-30,282,bzy-30,paint);

            //变阻器导线
                    paint.setStrokeWidth(4);
                    paint.setColor(Color.rgb(0,0,255));
                    canvas.drawLine(bzx,bzy,bzx,bzy+13,paint);
                    canvas.drawLine(180,bzy+10,bzx,bzy+10,paint);


                    ibaiban.setImageBitmap(bitmap);


                    if(kaiguan%2==0){
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(Color.rgb(254, 254, 254));
                    canvas.drawCircle(vx, vy, vr-2, paint);

                    paint.setColor(Color.rgb(0, 0, 0));
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setStrokeWidth(1);
                    canvas.drawCircle(vx, vy, 2, paint);
                    paint.setTextSize(12);
                    canvas.drawText("v", vx-3, vy+15, paint);
                    rectf = new RectF(vx - vr, vy- vr, vx + vr, vy + vr);
                    paint.setColor(Color.rgb(255, 0, 0));
                        // The voltmeter needle angle is dianya in degrees. At 75 V, px is 4 and py
                        // is 15, so the tip lands at (68,145).
                        px = (int) ((vr - 4) * Math.cos(dianya * Math.PI / 180));
                        py = (int) ((vr - 4) * Math.sin(dianya * Math.PI / 180));
                        canvas.drawLine(vx, vy, vx - px, vy - py, paint);


                    paint.setColor(Color.rgb(254, 254, 254));
                    paint.setStyle(Paint.Style.FILL);
                    canvas.drawRect(vx-30, 187, vx+90, 205, paint);

                    paint.setColor(Color.rgb(120,120,120));
                    paint.setTextSize(12);
                    paint.setStyle(Paint.Style.FILL);
                    canvas.drawText("电压表 V="+nf.format(dianya)+" V ",vx-30,200,paint);
                    canvas.drawText("电流 I3="+nf.format(branch3Current)+" A ",170,200,paint);


                        //电流表指针动
                        //绘制扇形面板
                        paint.setStyle(Paint.Style.FILL);
                        paint.setColor(Color.rgb(254, 254, 254));
                        rectf = new RectF(142, 35, 178, 71);
                        canvas.drawArc(rectf, 0, -180, true, paint);
                        canvas.drawCircle(160, 53, 2, paint);

                        paint.setColor(Color.rgb(255, 0, 0));
                        // The I2 needle sweeps 90° per ampere. At 0.5 A the angle is 45°, px and
                        // py are both 11, and the tip is at (149,40).
                        px = (int) (16 * Math.cos(branch2Current * Math.PI / 2));
                        py = (int) (16 * Math.sin(branch2Current * Math.PI / 2));
                        canvas.drawLine(160, 53, 160 - px, 51 - py, paint);

                        //用白色矩形覆盖更新显示电流表读数
                        paint.setColor(Color.rgb(254, 254, 254));
                        paint.setStyle(Paint.Style.FILL);
                        canvas.drawRect(130, 80, 260, 110, paint);

                        paint.setColor(Color.rgb(120, 120, 120));
                        paint.setTextSize(12);
                        paint.setStyle(Paint.Style.FILL);
                        canvas.drawText("电流表 I2=" + nf.format(branch2Current) + " A ", 130, 90, paint);
                        canvas.drawText("U2=100-U1="+nf.format(uz -dianya)+" V ",130,105,paint);



                        //电流表A,点
                        paint.setStyle(Paint.Style.FILL);
                        paint.setColor(Color.rgb(254, 254, 254));
                        rectf = new RectF(182, 235, 218, 271);
                        canvas.drawArc(rectf, 0, -180, true, paint);
                        canvas.drawCircle(200,253, 2, paint);

                        paint.setColor(Color.rgb(255, 0, 0));
                        // The total-current needle turns 80° per ampere. At 1.5 A the angle is
                        // 120°, px is −8 and py is 13, so the tip lands right of the pivot at
                        // (208,238).
                        px = (int) ((vr-4) * Math.cos(totalCurrent * Math.PI*80/ 180));
                        py = (int) ((vr-4) * Math.sin(totalCurrent * Math.PI*80/ 180));
                        canvas.drawLine(200,253, 200 - px, 251 - py, paint);

                //用白色矩形覆盖电流表总表
                paint.setColor(Color.rgb(254, 254, 254));
                paint.setStyle(Paint.Style.FILL);
                canvas.drawRect(165, 275, 270, 295, paint);

                paint.setColor(Color.rgb(120,120,120));
                paint.setTextSize(12);
                paint.setStyle(Paint.Style.FILL);
                canvas.drawText("电流表 I总="+nf.format(totalCurrent)+" A ",170,290,paint);

                //更新R1数值
                paint.setColor(Color.rgb(254, 254, 254));
                paint.setStyle(Paint.Style.FILL);
                canvas.drawRect(30, 75, 110, 125, paint);



                paint.setColor(Color.rgb(120,120,120));
                paint.setTextSize(12);

                canvas.drawText(" I1=I总="+nf.format(totalCurrent)+" A ",30,90,paint);
                // Power in R1 is I²·50, truncated to an int. At 1.5 A this gives 112 W.
                p1=(int) (totalCurrent*totalCurrent*50);//功率
                    canvas.drawText(" U1="+nf.format(dianya)+" V ",30,105,paint);
                    canvas.drawText(" P1="+p1+" W ",30,120,paint);
                    ibaiban.setImageBitmap(bitmap);


                        // Restarts the first two dots at the battery with fresh colours so they
                        // follow the new values. The third dot keeps its position.
                        x = 130;
                        y = 260;
                        cg = 0;
                        cb = 0;
                        x2 = 130;
                        y2 = 260;
                        cg2 = 0;
                        cb2 = 0;


                }
            }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {


            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }


        });













//跑道动画处理
        handler2 = new Handler(){
            // Runs once per timer tick (what==1). For each dot due this tick, it tries left, then
            // right, then down, then up, each limited to a coordinate window. A step probes the
            // pixel 4 px away; if it passes, the trail colour is painted at the old spot and the
            // dot at the new one. Later checks in the same tick start from the updated position.
            @Override
            public void handleMessage(Message msg) {
                paint.setStrokeWidth(6);
                if(msg.what ==1){

                    // Dot periods: the first dot uses (int)(900/(I3·100)), which is 9 ticks at 1.0
                    // A and 13 ticks at the initial 0.67. The second uses
                    // (int)(1000/(I2·100+0.1)), which is 19 at 0.5 A. The third uses a fixed 20.
                    pinlv++;

                    //支路3驱动小球转动
                    if(pinlv%(int)(900.0/(branch3Current*100))==1) {

                        // First dot, moving left along the bottom wire, only within the band y
                        // 256–264.
                        if (y > 255 && y < 265) {
                            jcx = x - 4;
                            jcy = y;
                            int pixel = bitmap.getPixel(jcx, jcy);
                            int blueValue = Color.blue(pixel);
                            int greenValue = Color.green(pixel);
                            int redValue = Color.red(pixel);
                            // A left step passes any pixel whose red is not 254. That includes
                            // gray wire, black, the 253 meter strips and the dot's own 255-red
                            // trail.
                            if (redValue != 254) {
                                paint.setColor(Color.rgb(255, cg, cb));

                                canvas.drawCircle(x, y, 3, paint);
                                zuo = 1;

                                paint.setColor(Color.rgb(255, 255, 0));
                                canvas.drawCircle(jcx, jcy, 3, paint);
                                paint.setColor(Color.rgb(255, 0, 0));
                                canvas.drawCircle(jcx, jcy, 2, paint);
                                ibaiban.setImageBitmap(bitmap);

                                x = jcx;
                                y = jcy;

                            } else {
                                zuo = 0;
                            }
                        }

                        // Right steps are allowed on the top wire band (y 50–70), or below it
                        // where x is past 120, which covers the middle branch and the y=120 slider
                        // wire.
                        if ((y > 50 && y < 70) || (y > 70 && y < 170 &&x>120)) {
                            jcx = x + 4;
                            jcy = y;
                            pixel = bitmap.getPixel(jcx, jcy);
                            blueValue = Color.blue(pixel);
                            greenValue = Color.green(pixel);
                            redValue = Color.red(pixel);
                            // A right step is blocked only when red is not 255, green is not 121
                            // and blue is 254. Background and the bodies stop it, while gray, the
                            // 0,0,255 centre lines, the 253 strips, 121 gray and the 255-red trail
                            // pass.
                            if (redValue != 255 && greenValue != 121 && blueValue == 254) {
                                you = 0;
                            } else {
                                you = 1;
                                //定值R1电压降
                                if(x>50 && x<100) {
                                    cg = (int) (cg + dianya / 5);
                                    cb = (int) (cb + dianya / 5);
                                }

                                // Inside the rheostat band, each step adds (uz−dianya)·10/R3. With
                                // 25 V across 25 Ω, that adds 10.
                                if(x>180 && x<230 && y<165 && y>155) {

                                    cg = (int) (cg + (uz - dianya) * 10 / rheostatResistance);
                                    cb = (int) (cb + (uz - dianya) * 10 / rheostatResistance);
                                }

                                paint.setColor(Color.rgb(255, cg, cb));
                                canvas.drawCircle(x, y, 3, paint);


                                paint.setColor(Color.rgb(255, 255, 0));
                                canvas.drawCircle(jcx, jcy, 3, paint);
                                paint.setColor(Color.rgb(255, 0, 0));
                                canvas.drawCircle(jcx, jcy, 2, paint);
                                ibaiban.setImageBitmap(bitmap);

                                x = jcx;
                                y = jcy;
                            }
                        }

                        // Down steps happen on the drop at x=122 (window 110–130) and on the right
                        // side (window 280–285).
                        if ((x > 110 && x < 130) || (x > 280 && x < 285)) {
                            jcx = x;
                            jcy = y + 4;
                            pixel = bitmap.getPixel(jcx, jcy);
                            blueValue = Color.blue(pixel);
                            greenValue = Color.green(pixel);
                            redValue = Color.red(pixel);
                            if (redValue != 254) {
                                paint.setColor(Color.rgb(255, cg, cb));

                                canvas.drawCircle(x, y, 3, paint);
                                xia = 1;

                                paint.setColor(Color.rgb(255, 255, 0));
                                canvas.drawCircle(jcx, jcy, 3, paint);
                                paint.setColor(Color.rgb(255, 0, 0));
                                canvas.drawCircle(jcx, jcy, 2, paint);
                                ibaiban.setImageBitmap(bitmap);

                                x = jcx;
                                y = jcy;

                            } else {
                                xia = 0;
                            }
                        }

                        // Up steps happen on the left side, and in the rheostat region, where the
                        // dot climbs the blue stub and the gray slider wire.
                        if (x < 35 || (x > 175 && x < 235)) {
                            jcx = x;
                            jcy = y - 4;
                            pixel = bitmap.getPixel(jcx, jcy);
                            blueValue = Color.blue(pixel);
                            greenValue = Color.green(pixel);
                            redValue = Color.red(pixel);
                            if (redValue != 254 && blueValue != 254) {
                                paint.setColor(Color.rgb(255, cg, cb));

                                canvas.drawCircle(x, y, 3, paint);

                                if ((x > 80 && x < 130) || (x > 180 && x < 230 && y>50)) {
                                    paint.setColor(Color.rgb(255, cg, cb));

                                    canvas.drawCircle(x, y, 3, paint);
                                }

                                shang = 1;
                                paint.setColor(Color.rgb(255, 255, 0));
                                canvas.drawCircle(jcx, jcy, 3, paint);
                                paint.setColor(Color.rgb(255, 0, 0));
                                canvas.drawCircle(jcx, jcy, 2, paint);
                                ibaiban.setImageBitmap(bitmap);

                                x = jcx;
                                y = jcy;

                            } else {
                                shang = 0;
                            }
                        }

                        // When the dot reaches the battery, the plates it painted over are redrawn
                        // and it restarts at (130,260) with its colour cleared.
                        if (y > 258 && (x > 136 && x < 142)) {
                            paint.setColor(Color.rgb(0, 0, 254));
                            canvas.drawLine(130, 245, 130, 275, paint);
                            canvas.drawLine(140, 250, 140, 270, paint);
                            paint.setColor(Color.rgb(254, 254, 254));
                            canvas.drawLine(135, 245, 135, 275, paint);

                            //回到出发点
                           x=130;
                           y=260;
                            cg = 0;
                            cb = 0;
                        }

                    }

                    //定值驱动小球转动
                    if (pinlv % (int)(1000.0/(branch2Current*100+0.1)) == 1) {

                        // Second dot windows: left only below y=180, right only above y=70, down
                        // only right of x=250, and up only left of x=35. These keep it on the
                        // outer loop through R1, the I2 meter and R2, so it never takes the x=122
                        // drop.
                        if (y2 > 180) {
                            jcx2 = x2 - 4;
                            jcy2 = y2;
                            int pixel = bitmap.getPixel(jcx2, jcy2);
                            int blueValue = Color.blue(pixel);
                            int greenValue = Color.green(pixel);
                            int redValue = Color.red(pixel);
                            if (redValue != 254) {
                                paint.setColor(Color.rgb(255, cg2, cb2));

                                canvas.drawCircle(x2, y2, 3, paint);
                                zuo2 = 1;

                                paint.setColor(Color.rgb(120, 120, 120));
                                canvas.drawCircle(jcx2, jcy2, 3, paint);
                                paint.setColor(Color.rgb(0, 250, 0));
                                canvas.drawCircle(jcx2, jcy2, 2, paint);
                                ibaiban.setImageBitmap(bitmap);

                                x2 = jcx2;
                                y2 = jcy2;

                            } else {
                                zuo2 = 0;
                            }

                        }

                        if (y2 < 70) {
                            jcx2 = x2 + 4;
                            jcy2 = y2;
                            pixel = bitmap.getPixel(jcx2, jcy2);
                            blueValue = Color.blue(pixel);
                            greenValue = Color.green(pixel);
                            redValue = Color.red(pixel);
                            if (redValue != 254 && blueValue != 254) {
                                you2 = 1;
                                //定值R1电压降
                                if(x2>50 && x2<100) {
                                    // The R1 band adds dianya/5 and the R2 band adds
                                    // (uz−dianya)/5. At 75 V and 25 V these are 15 and 5 per step.
                                    cg2 = (int) (cg2 + dianya / 5);
                                    cb2 = (int) (cb2 + dianya / 5);
                                }
                                if(x2>200 && x2<250) {
                                    cg2 = (int) (cg2 + (uz - dianya) / 5);
                                    cb2 = (int) (cb2 + (uz - dianya) / 5);
                                }

                                paint.setColor(Color.rgb(255, cg2, cb2));
                                canvas.drawCircle(x2, y2, 3, paint);
                                zuo2 = 1;

                                paint.setColor(Color.rgb(120, 120, 120));
                                canvas.drawCircle(jcx2, jcy2, 3, paint);
                                paint.setColor(Color.rgb(0, 250, 0));
                                canvas.drawCircle(jcx2, jcy2, 2, paint);
                                ibaiban.setImageBitmap(bitmap);

                                x2 = jcx2;
                                y2 = jcy2;

                            } else {
                                you2 = 0;
                            }
                        }

                        if (x2 > 250) {
                            jcx2 = x2;
                            jcy2 = y2 + 4;
                            pixel = bitmap.getPixel(jcx2, jcy2);
                            blueValue = Color.blue(pixel);
                            greenValue = Color.green(pixel);
                            redValue = Color.red(pixel);
                            if (redValue != 254) {

                                paint.setColor(Color.rgb(255, cg2, cb2));

                                canvas.drawCircle(x2, y2, 3, paint);
                                xia2 = 1;

                                paint.setColor(Color.rgb(120, 120, 120));
                                canvas.drawCircle(jcx2, jcy2, 3, paint);
                                paint.setColor(Color.rgb(0, 250, 0));
                                canvas.drawCircle(jcx2, jcy2, 2, paint);
                                ibaiban.setImageBitmap(bitmap);

                                x2 = jcx2;
                                y2 = jcy2;

                            } else {
                               xia2 = 0;
                            }

                        }


                        if (x2 < 35) {
                            jcx2 = x2;
                            jcy2 = y2 - 4;
                            pixel = bitmap.getPixel(jcx2, jcy2);
                            blueValue = Color.blue(pixel);
                            greenValue = Color.green(pixel);
                            redValue = Color.red(pixel);
                            if (redValue != 254) {


                                paint.setColor(Color.rgb(255, cg2, cb2));
                                canvas.drawCircle(x2, y2, 3, paint);
                                shang2 = 1;

                                paint.setColor(Color.rgb(120, 120, 120));
                                canvas.drawCircle(jcx2, jcy2, 3, paint);
                                paint.setColor(Color.rgb(0, 250, 0));
                                canvas.drawCircle(jcx2, jcy2, 2, paint);
                                ibaiban.setImageBitmap(bitmap);

                                x2 = jcx2;
                                y2 = jcy2;

                            } else {
                               shang2 = 0;
                            }
                        }

                        // The dot restarts only once all four flags are 0, meaning every direction
                        // it last tried was blocked. On the drawn loop this happens when the left
                        // step fails at the battery, after the corners have already cleared the
                        // other flags.
                        if (shang2 == 0 && xia2 == 0 && zuo2 == 0 && you2 == 0) {
                            paint.setColor(Color.rgb(0, 0, 254));
                            canvas.drawLine(130, 245, 130, 275, paint);
                            canvas.drawLine(140, 250, 140, 270, paint);
                            paint.setColor(Color.rgb(254, 254, 254));
                            canvas.drawLine(135, 245, 135, 275, paint);

                            //回到出发点
                            x2 = 130;
                            y2 = 260;
                            cg2 = 0;
                            cb2 = 0;

                        }

                    }

                    //变阻器驱动小球转动
                    if (pinlv %20== 1) {
                        // Third dot windows: left below y=200, right within the band y 150–170,
                        // down right of x=250, and up only left of x=35 while y3 is above 160.
                        // Each move paints a 250/255,154,0 marker at the new spot.
                        if (y3 > 200) {
                            jcx3 = x3 - 4;
                            jcy3 = y3;
                            int pixel = bitmap.getPixel(jcx3, jcy3);
                            int blueValue = Color.blue(pixel);
                            int greenValue = Color.green(pixel);
                            int redValue = Color.red(pixel);
                            if (redValue != 254) {
                                paint.setColor(Color.rgb(255, cg3, cb3));

                                canvas.drawCircle(x3, y3, 3, paint);
                                zuo3 = 1;

                                paint.setColor(Color.rgb(255, 154, 0));
                                canvas.drawCircle(jcx3, jcy3, 3, paint);
                                ibaiban.setImageBitmap(bitmap);
                                x3 = jcx3;
                                y3 = jcy3;
                            } else {
                                zuo3 = 0;
                            }

                        }

                        if (y3 > 150 && y3 < 170) {
                            jcx3 = x3 + 4;
                            jcy3 = y3;
                            pixel = bitmap.getPixel(jcx3, jcy3);
                            blueValue = Color.blue(pixel);
                            greenValue = Color.green(pixel);
                            redValue = Color.red(pixel);
                            if (redValue != 255 && greenValue != 121 && blueValue == 254) {
                                you3 = 0;
                            } else {

                                you3 = 1;

                                paint.setColor(Color.rgb(255, cg3, cb3));
                                canvas.drawCircle(x3, y3, 3, paint);
                                zuo3 = 1;

                                paint.setColor(Color.rgb(250, 154, 0));
                                canvas.drawCircle(jcx3, jcy3, 3, paint);
                                ibaiban.setImageBitmap(bitmap);
                                x3 = jcx3;
                                y3 = jcy3;
                            }
                        }

                        //支路3
                        if (x3 > 250) {
                            jcx3 = x3;
                            jcy3 = y3 + 4;
                            pixel = bitmap.getPixel(jcx3, jcy3);
                            blueValue = Color.blue(pixel);
                            greenValue = Color.green(pixel);
                            redValue = Color.red(pixel);
                            if (redValue != 254 && blueValue != 1) {
                                paint.setColor(Color.rgb(255, cg3, cb3));
                                canvas.drawCircle(x3, y3, 3, paint);
                                xia3 = 1;

                                paint.setColor(Color.rgb(250, 154, 0));
                                canvas.drawCircle(jcx3, jcy3, 3, paint);
                                ibaiban.setImageBitmap(bitmap);

                                x3 = jcx3;
                                y3 = jcy3;

                            } else {
                                xia3 = 0;
                            }

                        }

                        if (x3 < 35 && y3 > 160) {
                            jcx3 = x3;
                            jcy3 = y3 - 4;
                            pixel = bitmap.getPixel(jcx3, jcy3);
                            blueValue = Color.blue(pixel);
                            greenValue = Color.green(pixel);
                            redValue = Color.red(pixel);
                            if (redValue != 254 && blueValue != 254) {
                                paint.setColor(Color.rgb(255, cg3, cb3));

                                canvas.drawCircle(x3, y3, 3, paint);
                                shang3 = 1;

                                paint.setColor(Color.rgb(250, 154, 0));
                                canvas.drawCircle(jcx3, jcy3, 3, paint);
                                ibaiban.setImageBitmap(bitmap);

                                x3 = jcx3;
                                y3 = jcy3;
                            } else {
                                shang3 = 0;
                            }

                        }


                        // Same restart rule as the second dot: all four flags must be 0 before it
                        // goes back to (130,260) with its colour cleared.
                        if (shang3 == 0 && xia3 == 0 && zuo3 == 0 && you3 == 0) {
                            paint.setColor(Color.rgb(0, 0, 254));
                            canvas.drawLine(130, 245, 130, 275, paint);
                            canvas.drawLine(140, 250, 140, 270, paint);
                            paint.setColor(Color.rgb(254, 254, 254));
                            canvas.drawLine(135, 245, 135, 275, paint);

                            //回到出发点
                            x3 = 130;
                            y3 = 260;
                            cg3 = 0;
                            cb3 = 0;


                        }

                    }


                }
                super.handleMessage(msg);
            }};
    }

    /**
     * Builds the Timer and the task only when they are absent, so a second call while running
     * schedules nothing extra. The task runs every 1 ms on the Timer's own thread and only posts
     * what=1 to handler2, which does the drawing on the main thread.
     */
    private void startTimer(){
        if(timer == null){
            timer = new Timer();
        }
        if(task == null){
            task = new TimerTask() {
                @Override
                public void run() {
                    Message message = new Message();
                    message.what = 1;
                    handler2.sendMessage(message);
                }
            };
            timer.schedule(task, 0, 1);//设置  0（delay）毫秒后第一次运行 1（period）毫秒后执行一次
        }
    }

    //停止定时器
    private void stopTimer(){
        // Cancels both and sets them to null, so startTimer creates new ones next time. Calling it
        // when nothing is running does nothing.
        if(timer != null){
            timer.cancel();
            timer = null;
        }
        if(task != null){
            task.cancel();
            task = null;
        }
    }

    /**
     * Without zhifu=1, a press only counts in kgci. With it, kaiguan is incremented and exactly
     * one of the two parity branches runs. Even closes the switch, recomputes the readings, resets
     * all three dots and starts the timer. Odd redraws the open switch with zero readings and
     * stops the timer.
     */
    public void dong(View view){  //开关打开或关闭
        if(zhifu==1) {
            kaiguan++;
            //打开
            if (kaiguan % 2 == 0) {
                paint.setStrokeWidth(6);
                paint.setColor(Color.rgb(254, 254, 254));
                paint.setStyle(Paint.Style.FILL);
                canvas.drawRect(50, 230, 95, 270, paint);
                paint.setColor(Color.rgb(120, 120, 120));
                // A gray line from x=45 to x=95 closes the gap, so left steps along the bottom
                // wire can pass the switch.
                canvas.drawLine(45, 260, 95, 260, paint);


              //运行电压表
                //表头
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(Color.rgb(254, 254, 254));
                canvas.drawCircle(vx, vy, vr-2, paint);

                paint.setColor(Color.rgb(0, 0, 0));
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(1);
                canvas.drawCircle(vx, vy, 2, paint);
                paint.setTextSize(12);
                canvas.drawText("v", vx-3, vy+15, paint);
                rectf = new RectF(vx - vr, vy- vr, vx + vr, vy + vr);
                paint.setColor(Color.rgb(255, 0, 0));

                // Recomputed from the current rheostatResistance, so closing the switch shows
                // values for the slider's present position. branch3Current is not recomputed here,
                // so the I3 label shows the value the listener last set, or 0.67.
                parallelResistance = rheostatResistance * 50.0 / (rheostatResistance + 50.0);//并联电阻
                totalCurrent = uz / (parallelResistance + 50);//总电流

                dl = (int) ((10000.0) / (parallelResistance + 50)); //气泡跑道驱动
                parallelResistance = rheostatResistance * 50.0 / (rheostatResistance + 50.0);//并联电阻
                dianya = totalCurrent * 50;//R1上分得电压
                branch2Current = (uz - dianya) / 50;
                px = (int) ((vr - 4) * Math.cos(dianya * Math.PI / 180));
                py = (int) ((vr - 4) * Math.sin(dianya * Math.PI / 180));
                canvas.drawLine(vx, vy, vx - px, vy - py, paint);


                paint.setColor(Color.rgb(254, 254, 254));
                paint.setStyle(Paint.Style.FILL);
                canvas.drawRect(vx - 30, 187, vx + 90, 205, paint);


                paint.setColor(Color.rgb(120, 120, 120));
                paint.setTextSize(12);
                paint.setStyle(Paint.Style.FILL);
                canvas.drawText("电压表 V=" + nf.format(dianya) + " V ", vx - 30, 200, paint);


                //R1电流表
                paint.setColor(Color.rgb(254, 254, 254));
                paint.setStyle(Paint.Style.FILL);
                canvas.drawRect(30, 75, 110, 125, paint);


                paint.setColor(Color.rgb(120, 120, 120));
                paint.setTextSize(12);

                canvas.drawText(" I1=I总=" + nf.format(totalCurrent) + " A ", 30, 90, paint);


                //定值电阻电流表--运行
                //绘制扇形   电阻R2电流表
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(Color.rgb(254, 254, 254));
                rectf = new RectF(142, 35, 178, 71);
                canvas.drawArc(rectf, 0, -180, true, paint);
                canvas.drawCircle(160, 53, 2, paint);
                paint.setColor(Color.rgb(255, 0, 0));
                px = (int) (16 * Math.cos(branch2Current * Math.PI / 2));
                py = (int) (16 * Math.sin(branch2Current * Math.PI / 2));
                canvas.drawLine(160, 53, 160 - px, 51 - py, paint);

                //用白色矩形覆盖更新显示电流表读数
                paint.setColor(Color.rgb(254, 254, 254));
                paint.setStyle(Paint.Style.FILL);
                canvas.drawRect(130, 80, 260, 110, paint);

                paint.setColor(Color.rgb(120, 120, 120));
                paint.setTextSize(12);
                paint.setStyle(Paint.Style.FILL);
                canvas.drawText("电流表 I2=" + nf.format(branch2Current) + " A ", 130, 90, paint);
                canvas.drawText("U2=100-U1=" + nf.format(uz - dianya) + " V ", 130, 105, paint);

                //变阻器更新表
                paint.setColor(Color.rgb(254, 254, 254));
                paint.setStyle(Paint.Style.FILL);
                canvas.drawRect(160, 174, 260, 210, paint);

                paint.setColor(Color.rgb(120, 120, 120));
                paint.setTextSize(12);
                canvas.drawText("变阻器 R3=" + rheostatResistance + " Ω ", 170, 185, paint);
                canvas.drawText("电流 I3=" + nf.format(branch3Current) + " A ", 170, 200, paint);

                //下方电流表A
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(Color.rgb(254, 254, 254));
                rectf = new RectF(182, 235, 218, 271);
                canvas.drawArc(rectf, 0, -180, true, paint);
                canvas.drawCircle(200, 253, 2, paint);
                paint.setColor(Color.rgb(255, 0, 0));
                px = (int) ((vr - 4) * Math.cos(totalCurrent * Math.PI * 80 / 180));
                py = (int) ((vr - 4) * Math.sin(totalCurrent * Math.PI * 80 / 180));
                canvas.drawLine(200, 253, 200 - px, 251 - py, paint);

                //用白色矩形覆盖电流表总表
                paint.setColor(Color.rgb(254, 254, 254));
                paint.setStyle(Paint.Style.FILL);
                canvas.drawRect(165, 275, 270, 295, paint);

                paint.setColor(Color.rgb(120, 120, 120));
                paint.setTextSize(12);
                paint.setStyle(Paint.Style.FILL);
                canvas.drawText("电流表 I总=" + nf.format(totalCurrent) + " A ", 170, 290, paint);

                ibaiban.setImageBitmap(bitmap);

                //恢复小球等,气泡位置初始化
                x3 = 130;
                x2 = 130;
                x = 130;  //变阻器气泡
                y3 = 260;
                y2 = 260;
                y = 260;  //变阻器气泡
                cr3 = 255;
                cr2 = 255;
                cr = 255;
                cg3 = 0;
                cg2 = 0;
                cg = 0;  //变阻器气泡
                cb3 = 0;
                cb2 = 0;
                cb = 0;  //变阻器气泡

                // Called after the dots are reset, so the first ticks start from the battery. A
                // repeat call while running adds no second schedule.
                startTimer();//启动


            }
            //恢复初始
            if (kaiguan % 2 == 1) {

                // Open state: a white patch over the switch area clears the closed wire, and the
                // tilted blade is drawn again.
                paint.setColor(Color.rgb(254, 254, 254));
                canvas.drawRect(50, 230, 95, 270, paint);
                paint.setColor(Color.rgb(120, 120, 120));
                canvas.drawLine(50, 260, 90, 240, paint);

                paint.setStyle(Paint.Style.FILL);
                paint.setColor(Color.rgb(254, 254, 254));
                canvas.drawCircle(vx, vy, vr - 2, paint);

                paint.setColor(Color.rgb(0, 0, 0));
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(1);
                canvas.drawCircle(vx, vy, 2, paint);
                paint.setTextSize(12);
                canvas.drawText("v", vx - 3, vy + 15, paint);
                rectf = new RectF(vx - vr, vy - vr, vx + vr, vy + vr);
                paint.setColor(Color.rgb(255, 0, 0));

                // In the open state, every needle is parked at 10° on its own meter.
                px = (int) ((vr - 4) * Math.cos(10 * Math.PI / 180));
                py = (int) ((vr - 4) * Math.sin(10 * Math.PI / 180));

                canvas.drawLine(vx, vy, vx - px, vy - py, paint);


                paint.setColor(Color.rgb(254, 254, 254));
                paint.setStyle(Paint.Style.FILL);
                canvas.drawRect(65, 187, 170, 205, paint);


                paint.setColor(Color.rgb(120, 120, 120));
                paint.setTextSize(12);
                paint.setStyle(Paint.Style.FILL);
                canvas.drawText("电压表 V=0 V ", vx - 30, 200, paint);


                //电阻R2电流表
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(Color.rgb(254, 254, 254));
                rectf = new RectF(142, 35, 178, 71);
                canvas.drawArc(rectf, 0, -180, true, paint);
                canvas.drawCircle(160, 53, 2, paint);
                paint.setColor(Color.rgb(255, 0, 0));

                px = (int) (16 * Math.cos(10 * Math.PI / 180));
                py = (int) (16 * Math.sin(10 * Math.PI / 180));
                canvas.drawLine(160, 53, 160 - px, 51 - py, paint);

                //用白色矩形覆盖更新显示电流表读数
                paint.setColor(Color.rgb(254, 254, 254));
                paint.setStyle(Paint.Style.FILL);
                canvas.drawRect(130, 80, 260, 110, paint);

                paint.setColor(Color.rgb(120, 120, 120));
                paint.setTextSize(12);
                paint.setStyle(Paint.Style.FILL);
                canvas.drawText("电流表 I2=0 A ", 130, 90, paint);
                canvas.drawText("U2=100-U1", 130, 105, paint);

                //用扇矩覆盖电流表A
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(Color.rgb(254, 254, 254));
                rectf = new RectF(182, 235, 218, 271);
                canvas.drawArc(rectf, 0, -180, true, paint);
                canvas.drawCircle(200, 253, 2, paint);
                paint.setColor(Color.rgb(255, 0, 0));

                px = (int) ((vr - 4) * Math.cos(10 * Math.PI / 180));
                py = (int) ((vr - 4) * Math.sin(10 * Math.PI / 180));
                canvas.drawLine(200, 253, 200 - px, 253 - py, paint);

                //用白色矩形覆盖电流表总表
                paint.setColor(Color.rgb(254, 254, 254));
                paint.setStyle(Paint.Style.FILL);
                canvas.drawRect(165, 275, 270, 295, paint);

                paint.setColor(Color.rgb(120, 120, 120));
                paint.setTextSize(12);
                paint.setStyle(Paint.Style.FILL);
                canvas.drawText("电流表 I总=0 A ", 170, 290, paint);

                ibaiban.setImageBitmap(bitmap);

                x = 130;  //变阻器气泡
                y = 260;  //变阻器气泡

                // Stops further ticks, so the dots freeze wherever they are, and the first dot's
                // position is set back to the battery.
                stopTimer();//销毁
            }
        }
        else {
            // While locked, a toast is shown on the 1st, 5th, 9th and every fourth press after
            // that.
            kgci++;
            if(kgci%4==1){
        Toast.makeText(this,"正式版打开开关",Toast.LENGTH_SHORT).show();}
        }


    }


    //播放声音文件
    public void sheng(String name){
        // Loads the named asset and plays it from the load-complete callback, because
        // SoundPool.load returns before the sample is ready. The callback plays the field sid,
        // which holds the ID from the latest load. A missing asset is only logged.
        AssetFileDescriptor afd=null;
        try {
            afd=getAssets().openFd(name);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if(afd!=null) {
            sid=sp.load(afd,1);
            sp.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                @Override
                public void onLoadComplete(SoundPool soundPool, int i, int i1) {
                    sp.play(sid,1,1,0,0,1);
                }
            });
        }
    }

    //返回
    public void fanhui(View v){
        // Closing the activity leads to onDestroy, which stops the timer and frees the sound and
        // database resources.
        finish();
    }


    //购买
    public void goumai(View view){
        // Request code 1 is the value onActivityResult checks for.
        Intent intent=new Intent(this,ZhifuActivity.class);
        startActivityForResult(intent,1);
    }

    /**
     * Reads only request 1 with RESULT_OK. A returned "zhifu" extra equal to "ok" unlocks the
     * switch for this activity instance; nothing is written back to the database here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==1){
            if(resultCode==RESULT_OK){
                String yesorno=data.getStringExtra("zhifu");
                if(yesorno.equals("ok".toString())){
                    zhifu=1;
                }
            }
        }
    }

    //释放资源
    @Override
    protected void onDestroy() {
        // Stops the timer first so no new ticks are scheduled, then releases the sound pool, the
        // cursor, the database and the helper, in that order.
        super.onDestroy();
        stopTimer();
        sp.release();
        cursor.close();
        db.close();
        OpenHelper.close();
    }

    /**
     * Empty view handler; a call to it has no effect.
     */
    public void dianyabiao(View view) {
    }

    /**
     * Empty view handler; a call to it has no effect.
     */
    public void dianzu(View view) {

    }


}
