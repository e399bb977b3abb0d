/*
 * Simulates a circuit on a 300 by 300 bitmap shown in one ImageView. The circuit has a 10 V
 * source, a fixed 50 Ω resistor R1, and a slider-set resistor combined in parallel. init paints
 * the whole board. The seek bar listener and dong repaint only the regions they change, and draw
 * an explosion once total current passes 3 A. While kaiguan is even, a Timer posts a tick every
 * millisecond to a main-thread Handler, which walks two dots along the wires by reading bitmap
 * pixel colours, so the colours drawn double as the track map. All of these draw with the shared
 * canvas and paint, so init must run before any of them.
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
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.SoundPool;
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

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Timer;
import java.util.TimerTask;

public class BinglianActivity extends Activity {
    public static String DATABASE_PATH = "/data/data/com.brinovio.czdlydt/databases/";
    /**
     * The helper receives this full absolute path as its name, not a bare file name.
     */
    public static final String DB_NAME = DATABASE_PATH + "danci.db";
    /**
     * The helper, database and cursor are opened in onCreate and stay open until onDestroy closes
     * all three.
     */
    MyOpenHelper OpenHelper;
    SQLiteDatabase db = null;
    Cursor cursor;
    private ImageView ibaiban;
    private TextView tvgou;
    private Canvas canvas;
    private Paint paint;
    private Bitmap bitmap;
    private Bitmap alterBitmap;
    RectF rectf;
    /**
     * bzx and bzy hold the tip of the slider arrow. x,y and x2,y2 are the two dots' positions, and
     * cg,cb and cg2,cb2 tint their trails. zuo, you, shang and xia, plus their 2 forms, keep each
     * direction's last result. jcx,jcy and jcx2,jcy2 are the probe pixels.
     */
    int x, y,cr=255,cr2=255, cg=0,cg2=0, cb=0,cb2=0, bzx=220, bzy=150, zuo, you, shang, xia, zuo2, you2, shang2, xia2, jcx, jcy, x2, y2, jcx2, jcy2;
    /**
     * kaiguan starts at 1 and only its parity is read. rbz mirrors the slider as R2 in ohms. dl
     * sets the ammeter needle angle. pinlv counts timer ticks. baozha is 1 after an explosion and
     * blocks slider handling. zhifu gates the formula readouts.
     */
    int zhifu=0,dian=0,pixel,greenValue,redValue,blueValue,dl=10,jiao=0,pinlv=1,dianya=10,px,py,vx=100,vy=110,vr=20,kaiguan=1,dzsudu=20,dzr,rbz=50,baozha=0;
    int soundId;
    private SoundPool soundPool = null;//创建音频

    /**
     * Prints at most two decimals with no trailing zeros, for example 16.666… as 16.67 and 0.39984
     * as 0.4.
     */
    NumberFormat nf = new DecimalFormat( "##.##" );
    /**
     * totalResistance starts at 25.0, the parallel value for R2 = 50 (50·50/100).
     */
    Double totalCurrent,voltageReading,branchCurrent,totalResistance=25.0;
    int progressValue=50;

    /**
     * Created by startTimer and set back to null by stopTimer; the null checks there decide
     * whether a new tick stream is needed.
     */
    private Timer timer;//定时器
    private TimerTask task;
    private Handler handler;
    /**
     * Built in onCreate on the main thread, so ticks posted from the Timer's own thread are
     * handled where views may be drawn.
     */
    private Handler timerHandler;


    private SeekBar mseekbar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //实现全面屏效果
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
            //设置安卓虚拟按键颜色

        }
        setContentView(R.layout.activity_binglian);

        ibaiban = findViewById(R.id.baiban);
        // Every drawing and every pixel probe uses this bitmap, so getPixel coordinates must stay
        // within 0 to 299 on both axes.
        bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);  //创建一个bitmap
        mseekbar = findViewById(R.id.seekbar);
        //实例化音频资源池
        soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC,5);

        //初始化数据库
        OpenHelper = new MyOpenHelper(this, DB_NAME, null, 1);
        // Reads column index 2 of row id 1 in gaokao without checking moveToFirst's result, so
        // that row must exist before this screen opens.
        db = OpenHelper.getWritableDatabase();
        cursor = db.rawQuery("select * from gaokao where id=1 ", null);
        cursor.moveToFirst();
        //查询是否开成
        if (cursor.getString(2).equals("kaisheng".toString()))//已经 购买
        {
            zhifu = 1;
        }

        //初始化变量设置
        init();





        //开启音乐
        AssetFileDescriptor assetFileDescriptor = null;
        try {
            // If the asset cannot be opened, the descriptor stays null, nothing is loaded, and
            // soundId keeps its default of 0.
            assetFileDescriptor = getAssets().openFd("boom.mp3");
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (assetFileDescriptor != null) {
            //异步加载音频资源池
            soundId = soundPool.load(assetFileDescriptor, 1);
            try {
                assetFileDescriptor.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        //滑动阻阻器，改变效果
        mseekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only real drags are handled, and none after an explosion. The setProgress(100)
                // call in dong arrives with fromUser false, so it redraws nothing here.
                if (fromUser&&baozha==0) { //当拖动时
                    progressValue = progress;

                    //还原圆点位置
                    bzx=180+progressValue*50/100;
                    rbz=progressValue*50/100;
                    dl=10000/(rbz+1);
                    branchCurrent=10.0/rbz;


                    // Keeps the arrow inside the 180–230 block, so progress 100 ends at 227, the
                    // same place init draws it.
                    if(bzx>227) bzx=227;
                    if(bzx<183) bzx=183;


                    bzy=150;
                    //变阻器数字擦除
                    paint.setColor(Color.rgb(254, 254, 254));
                    paint.setStyle(Paint.Style.FILL);
                    canvas.drawRect(160, 174, 260, 190, paint);
                    //重新写上电阻数字
                    paint.setColor(Color.rgb(120, 120, 120));
                    paint.setTextSize(12);
                    canvas.drawText("变阻器 R2=" + rbz +" Ω ", 170, 185, paint);

                    //总电路擦除
                    paint.setColor(Color.rgb(255, 255, 255));
                    paint.setStyle(Paint.Style.FILL);
                    canvas.drawRect(30, 190, 270, 220, paint);
                    paint.setColor(Color.rgb(120, 120, 120));
                    paint.setTextSize(12);
                    // R1 = 50 in parallel with R2: rbz 25 gives 1250/75 = 16.67 Ω.
                    totalResistance=rbz*50.0/(rbz+50.0);
                    // Formula text is drawn only when zhifu is 1; otherwise the cleared strip
                    // stays blank.
                    if(zhifu==1)  canvas.drawText("总电阻=R1X" + rbz+"/(R1+"+rbz+")="+nf.format(totalResistance)+ " Ω ", 60, 210, paint);

                    //变阻器区域擦除
                    paint.setColor(Color.rgb(254, 254, 254));
                    paint.setStyle(Paint.Style.FILL);
                    // Blanking the strip above the block removes the old arrow and lead. The block
                    // itself is then refilled in 0,0,254.
                    canvas.drawRect(170, 110, 240, 150, paint);
                    paint.setColor(Color.rgb(0, 0, 254));
                    canvas.drawRect(180,150,230,170, paint);


                    //重画变阻器画箭头
                    paint.setColor(Color.rgb(0,0,254));
                    paint.setStrokeWidth(4);
                    canvas.drawLine(bzx, bzy, bzx-5, bzy-10, paint);//画箭头左边一点点
                    canvas.drawLine(bzx, bzy, bzx+5, bzy-10, paint);//画箭头右边一点点

                    //特殊处理设置背景颜色
                    paint.setStrokeWidth(6);
                    // The lead is redrawn in whatever colour sits at (282,60), the top-right
                    // corner of the outer wire rectangle, so it matches that wire's current
                    // colour.
                    pixel=bitmap.getPixel(282,60);
                    //取得该点的颜色值
                    blueValue=Color.blue(pixel);
                    greenValue=Color.green(pixel);
                    redValue=Color.red(pixel);
                    paint.setColor(Color.rgb(redValue, greenValue, blueValue));
                    // The lead rises 33 px from the arrow, then runs right at y 120 to the outer
                    // wire at x 282.
                    canvas.drawLine(bzx,  bzy, bzx,  bzy-33, paint);
                    canvas.drawLine(bzx, bzy-30, 282,  bzy-30, paint);

                    //画首电阻
                    paint.setStrokeWidth(4);
                    paint.setColor(Color.rgb(0,0,255));
                    // This blue segment runs from the block's left edge to the arrow, so its
                    // length grows with rbz. Its blue 255 lets the rightward probe cross it, while
                    // the 0,0,254 fill around it does not.
                    canvas.drawLine(bzx,  bzy, bzx, bzy+13, paint);
                    canvas.drawLine(180,  bzy+10, bzx, bzy+10, paint);
                    ibaiban.setImageBitmap(bitmap);

                    //开关闭合时重画电压表和电流表
                    if (kaiguan % 2 == 0) {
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
                        dianya = 10;
                        // dianya 10 gives an angle of 90 degrees. With vr 20, px casts to 0 and py
                        // is 16, so the needle points straight up from (100,110) to (100,94).
                        px = (int) ((vr - 4) * Math.cos((100 - dianya) * Math.PI / 180));
                        py = (int) ((vr - 4) * Math.sin((100 - dianya) * Math.PI / 180));
                        canvas.drawLine(vx, vy, vx - px, vy - py, paint);

                        paint.setColor(Color.rgb(254, 254, 254));
                        paint.setStyle(Paint.Style.FILL);
                        canvas.drawRect(65, 132, 170, 150, paint);
                        //重新写上电压数字
                        paint.setColor(Color.rgb(120, 120, 120));
                        paint.setTextSize(12);
                        paint.setStyle(Paint.Style.FILL);
                        totalCurrent=10.0/(rbz+50.0);
                        voltageReading=totalCurrent*50.0;
                        canvas.drawText("电压表 V=10 V ", 70, 145, paint);


                        //电流值
                        paint.setColor(Color.rgb(254, 254, 254));
                        paint.setStyle(Paint.Style.FILL);
                        canvas.drawRect(155, 90, 275, 115, paint);
                        paint.setColor(Color.rgb(120, 120, 120));
                        if(zhifu==1)   canvas.drawText("I2=10/R2=" + nf.format(branchCurrent) + " A ", 175, 110, paint);

                        //电流表
                        paint.setStyle(Paint.Style.FILL);
                        paint.setColor(Color.rgb(254, 254, 254));
                        rectf = new RectF(182, 235, 218, 271);
                        // A negative 180-degree sweep fills the upper half of an 18 px disc. This
                        // blanks the old needle but leaves the 20 px face outline, and the pivot
                        // is blanked too.
                        canvas.drawArc(rectf, 0, -180, true, paint);
                        canvas.drawCircle(200, 253, 2, paint);
                        paint.setColor(Color.rgb(255, 0, 0));
                        // The angle is dl·π/2000 radians. dl 196 gives about 0.31 rad, px 15, py 4
                        // and a tip at (185,247). dl 384 gives about 0.60 rad and a tip at
                        // (187,242), so smaller R2 gives a steeper needle.
                        px = (int) ((vr - 4) * Math.cos(dl * Math.PI / 2000));
                        py = (int) ((vr - 4) * Math.sin(dl * Math.PI / 2000));
                        canvas.drawLine(200, 253, 200 - px, 251 - py, paint);

                        //电流表擦除
                        paint.setColor(Color.rgb(254, 254, 254));
                        paint.setStyle(Paint.Style.FILL);
                        canvas.drawRect(165, 275, 270, 295, paint);
                        paint.setColor(Color.rgb(120, 120, 120));
                        paint.setTextSize(12);
                        paint.setStyle(Paint.Style.FILL);
                        // Example: rbz 25 gives 10/16.67 = 0.6 A.
                        totalCurrent=10.0/totalResistance;
                        canvas.drawText("电流表 I总=" + nf.format(totalCurrent)+ " A ", 170, 290, paint);

                        //电流大于3A
                        if(totalCurrent>3.0)
                        {
                            // Stays 1 until dong's opening branch rebuilds the board, so further
                            // drags are ignored.
                            baozha=1;
                            soundPool.play(soundId, 1, 1, 0, 0, 1);//播放
                            // The polygon is filled in red, then BOOM! is written over it in bold
                            // yellow.
                            Path path = new Path();
                            path.moveTo(170, 220);// 此点为多边形的起点
                            path.lineTo(200, 240);
                            path.lineTo(230, 220);
                            path.lineTo(230, 250);
                            path.lineTo(250, 260);
                            path.lineTo(225, 265);
                            path.lineTo(240, 280);
                            path.lineTo(210, 280);
                            path.lineTo(180, 300);
                            path.lineTo(170, 270);
                            path.lineTo(150, 260);
                            path.lineTo(175, 245);
                            path.close(); // 使这些点构成封闭的多边形
                            paint.setColor(Color.rgb(255,0,0));
                            canvas.drawPath(path, paint);
                            paint.setColor(Color.rgb(254,254,0));
                            paint.setStrokeWidth(4);
                            paint.setTextSize(16);
                            paint.setTypeface(Typeface.DEFAULT_BOLD);//设置粗体
                            canvas.drawText("BOOM!", 170, 265, paint);

                            // Stopping the timer freezes both dots where they stand.
                            stopTimer();//停止间时器
                        }

                        ibaiban.setImageBitmap(bitmap);
                        // The fast dot and its trail tint restart at the battery after each drag
                        // while the meters are live.
                        x=130;
                        y=260;
                        cg=0;
                        cb=0;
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





        timerHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                paint.setStrokeWidth(6);
                if (msg.what == 1) {

                    pinlv++;
                    // The fast dot steps when pinlv mod dzsudu is 1. rbz 50 gives dzsudu 26, a
                    // step every 26 ticks; rbz 10 gives 6, so a lower R2 moves it faster. The slow
                    // dot below steps when pinlv mod 20 is 1.
                    dzsudu=rbz/2+1;//电子速度,表现为频率
                    //电流快
                    if(pinlv%dzsudu==1) {


                        //左边检测
                        if (y > 180) {
                            // Leftward moves are tried only on the bottom wire (y over 180),
                            // probing 4 px left. Any red other than 254 is walkable: grey wire
                            // (120), trail tints (255) and blue parts (0) pass, while the
                            // background blocks.
                            jcx = x - 4;
                            jcy = y;
                            int pixel = bitmap.getPixel(jcx, jcy);
                            int blueValue = Color.blue(pixel);
                            int greenValue = Color.green(pixel);
                            int redValue = Color.red(pixel);
                            if (redValue != 254) {  //红色不能走

                                // The old spot is painted in the trail tint. The dot is redrawn at
                                // the probe as a grey ring with a green centre, and that spot
                                // becomes its position.
                                paint.setColor(Color.rgb(255, cg, cb));
                                canvas.drawCircle(x, y, 3, paint);//覆盖
                                zuo = 1;
                                paint.setColor(Color.rgb(120, 120, 120));
                                canvas.drawCircle(jcx, jcy, 3, paint);
                                paint.setColor(Color.rgb(0, 250, 0));

                                canvas.drawCircle(jcx, jcy, 2, paint);
                                ibaiban.setImageBitmap(bitmap);

                                dian = 1;
                                x = jcx;
                                y = jcy;
                            } else {
                                zuo = 0;
                            }
                        }

                        //右边检测
                        if (y > 70&&y<170) {  //右边分支特殊处理
                            // Rightward moves are tried only for y between 70 and 170, the
                            // middle-branch band. The step is refused when blue is 254 while red
                            // is not 255 and green is not 121. The background and the 0,0,254
                            // fills match that test; grey wire and trail tints do not.
                            jcx = x + 4;
                            jcy = y;
                            pixel = bitmap.getPixel(jcx, jcy);
                            blueValue = Color.blue(pixel);
                            greenValue = Color.green(pixel);
                            redValue = Color.red(pixel);

                            // Every rightward probe also blanks the top-left strip from 0 to 150
                            // by 0 to 20.
                            paint.setColor(Color.rgb(255, 255, 255));
                            paint.setStyle(Paint.Style.FILL);
                            canvas.drawRect(0, 0, 150, 20, paint);
                            paint.setColor(Color.rgb(0, 0, 0));
                            paint.setTextSize(12);


                            if (redValue != 255 && greenValue != 121 && blueValue == 254)  //不要检测电源线
                            {
                                you = 0;
                            } else {
                                you = 1;
                                //电流过大时自动检测变色
                                if(x>180&&x<230&&y> 150) {
                                    cg=cg+1020/rbz;
                                    cb=cb+1020/rbz;
                                }

                                paint.setColor(Color.rgb(255, cg, cb));
                                canvas.drawCircle(x, y, 3, paint);//覆盖

                                zuo = 1;
                                paint.setColor(Color.rgb(120, 120, 120));
                                canvas.drawCircle(jcx, jcy, 3, paint);
                                paint.setColor(Color.rgb(0, 250, 0));
                                canvas.drawCircle(jcx, jcy, 2, paint);
                                ibaiban.setImageBitmap(bitmap);

                                dian = 1;
                                x = jcx;
                                y = jcy;
                            }
                        }

                        //下边检测
                        if (x > 250) {
                            // Downward moves are tried only on the right side (x over 250). They
                            // are blocked when red is 254 or blue is 1.
                            jcx = x;
                            jcy = y + 4;
                            pixel = bitmap.getPixel(jcx, jcy);
                            blueValue = Color.blue(pixel);
                            greenValue = Color.green(pixel);
                            redValue = Color.red(pixel);
                            if (!(redValue == 254 || blueValue == 1))  //不要检测电池白色和蓝色
                            {
                                paint.setColor(Color.rgb(255, cg, cb));
                                canvas.drawCircle(x, y, 3, paint);//覆盖

                                xia = 1;
                                paint.setColor(Color.rgb(120, 120, 120));
                                canvas.drawCircle(jcx, jcy, 3, paint);
                                paint.setColor(Color.rgb(0, 250, 0));
                                canvas.drawCircle(jcx, jcy, 2, paint);
                                ibaiban.setImageBitmap(bitmap);

                                dian = 1;
                                x = jcx;
                                y = jcy;
                            } else {
                                xia = 0;
                            }
                        }
                        //上边检测
                        if (x < 35||(x>180&&x<230)) {
                            // Upward moves are tried on the left side (x under 35) and, for this
                            // dot only, through the slider block columns 181–229. They are blocked
                            // when red is 254 or blue is 254.
                            jcx = x;
                            jcy = y - 4;
                            pixel = bitmap.getPixel(jcx, jcy);
                            blueValue = Color.blue(pixel);
                            greenValue = Color.green(pixel);
                            redValue = Color.red(pixel);
                            if (!(redValue == 254 || blueValue == 254))  //不要检测电池白色和蓝色
                            {
                                paint.setColor(Color.rgb(255, cg, cb));
                                canvas.drawCircle(x, y, 3, paint);//覆盖


                                //当电流在变阻器一段是颜色变深
                                if(x>180&&x<230&&y> 50) {
                                    paint.setColor(Color.rgb(255, cg, cb));
                                    canvas.drawCircle(x, y, 3, paint);//覆盖
                                    //变阻器电流最大限定最亮
                                    if(y<bzy) {
                                        cg = 235;
                                        cb = 235;
                                    }
                                }

                                shang = 1;
                                paint.setColor(Color.rgb(120, 120, 120));
                                canvas.drawCircle(jcx, jcy, 3, paint);
                                paint.setColor(Color.rgb(0, 250, 0));
                                canvas.drawCircle(jcx, jcy, 2, paint);
                                ibaiban.setImageBitmap(bitmap);

                                dian = 1;
                                x = jcx;
                                y = jcy;
                            } else {
                                shang = 0;
                            }
                        }


                        // The direction flags are fields, and each changes only when its own
                        // region test runs, so this reads every direction's latest result. When
                        // none moved, the battery plates are repainted over the trail, and the
                        // fast dot, its tint and the shared tick counter restart.
                        if (shang == 0 && xia == 0 && zuo == 0 && you == 0) {
                            //重画电池
                            paint.setColor(Color.rgb(0, 0, 254));
                            canvas.drawLine(130, 245, 130, 275, paint);
                            canvas.drawLine(140, 250, 140, 270, paint);
                            paint.setColor(Color.rgb(254, 254, 254));
                            canvas.drawLine(135, 245, 135, 275, paint);


                            x = 130;
                            y = 260;
                            cg = 0;
                            cb = 0;
                            // Resetting pinlv also shifts the slow dot's 20-tick cadence, since
                            // both dots read the same counter.
                            pinlv=0;


                        }
                    }




                    //电流慢
                    if(pinlv%20==1) {


                        //左边检测
                        if (y2 > 180) {
                            jcx2 = x2 - 4;
                            jcy2 = y2;
                            int pixel = bitmap.getPixel(jcx2, jcy2);
                            int blueValue = Color.blue(pixel);
                            int greenValue = Color.green(pixel);
                            int redValue = Color.red(pixel);
                            if (redValue != 254) {  //红色不能走

                                paint.setColor(Color.rgb(255, cg2, cb2));
                                canvas.drawCircle(x2, y2, 3, paint);//覆盖
                                zuo2 = 1;
                                paint.setColor(Color.rgb(120, 120, 120));
                                canvas.drawCircle(jcx2, jcy2, 3, paint);
                                paint.setColor(Color.rgb(255, 205, 14));
                                canvas.drawCircle(jcx2, jcy2, 2, paint);
                                ibaiban.setImageBitmap(bitmap);

                                dian = 1;
                                x2 = jcx2;
                                y2 = jcy2;
                            } else {
                                zuo2 = 0;
                            }
                        }

                        //右边检测
                        if (y2 < 70) {  //右边分支特殊处理
                            // This dot may move right only above y 70, along the top wire through
                            // R1, never in the middle branch.
                            jcx2 = x2 + 4;
                            jcy2 = y2;
                            pixel = bitmap.getPixel(jcx2, jcy2);
                            blueValue = Color.blue(pixel);
                            greenValue = Color.green(pixel);
                            redValue = Color.red(pixel);

                            paint.setColor(Color.rgb(255, 255, 255));
                            paint.setStyle(Paint.Style.FILL);
                            canvas.drawRect(0, 0, 150, 20, paint);
                            paint.setColor(Color.rgb(0, 0, 0));
                            paint.setTextSize(12);


                            // Same rightward test as the fast dot. R1's 0,1,254 fill is blocked,
                            // but its 0,0,255 centre line passes.
                            if (redValue != 255 && greenValue != 121 && blueValue == 254)  //不要检测电源正极粉色
                            {
                                you2 = 0;
                            } else {
                                you2 = 1;
                                //经过电阻R1时变色

                                if(x2>80&&x2<130) {
                                    cg2=cg2+19;
                                    cb2=cb2+19;
                                }

                                paint.setColor(Color.rgb(255, cg2, cb2));
                                canvas.drawCircle(x2, y2, 3, paint);//覆盖

                                zuo2 = 1;
                                paint.setColor(Color.rgb(120, 120, 120));
                                canvas.drawCircle(jcx2, jcy2, 3, paint);
                                paint.setColor(Color.rgb(255, 205, 14));
                                canvas.drawCircle(jcx2, jcy2, 2, paint);
                                ibaiban.setImageBitmap(bitmap);

                                dian = 1;
                                x2 = jcx2;
                                y2 = jcy2;
                            }
                        }

                        //下边检测
                        if (x2 > 250) {
                            jcx2 = x2;
                            jcy2 = y2 + 4;
                            pixel = bitmap.getPixel(jcx2, jcy2);
                            blueValue = Color.blue(pixel);
                            greenValue = Color.green(pixel);
                            redValue = Color.red(pixel);
                            if (!(redValue == 254 || blueValue == 1))  //不要检测电池白色
                            {
                                paint.setColor(Color.rgb(255, cg2, cb2));
                                canvas.drawCircle(x2, y2, 3, paint);//覆盖

                                xia2 = 1;
                                paint.setColor(Color.rgb(120, 120, 120));
                                canvas.drawCircle(jcx2, jcy2, 3, paint);
                                paint.setColor(Color.rgb(255, 205, 14));
                                canvas.drawCircle(jcx2, jcy2, 2, paint);
                                ibaiban.setImageBitmap(bitmap);

                                dian = 1;
                                x2 = jcx2;
                                y2 = jcy2;
                            } else {
                                xia2 = 0;
                            }
                        }
                        //上边检测
                        if (x2 < 35) {
                            jcx2 = x2;
                            jcy2 = y2 - 4;
                            pixel = bitmap.getPixel(jcx2, jcy2);
                            blueValue = Color.blue(pixel);
                            greenValue = Color.green(pixel);
                            redValue = Color.red(pixel);
                            if (!(redValue == 254 || blueValue == 254))  //不要检测电池白色
                            {
                                paint.setColor(Color.rgb(255, cg2, cb2));
                                canvas.drawCircle(x2, y2, 3, paint);//覆盖

                                shang2 = 1;
                                paint.setColor(Color.rgb(120, 120, 120));
                                canvas.drawCircle(jcx2, jcy2, 3, paint);

                                paint.setColor(Color.rgb(255, 205, 14));
                                canvas.drawCircle(jcx2, jcy2, 2, paint);
                                ibaiban.setImageBitmap(bitmap);

                                dian = 1;
                                x2 = jcx2;
                                y2 = jcy2;
                            } else {
                                shang2 = 0;
                            }
                        }


                        // Reset of the slow dot. Unlike the fast dot's reset, it leaves pinlv
                        // alone.
                        if (shang2 == 0 && xia2 == 0 && zuo2 == 0 && you2 == 0) {
                            //重画电池
                            paint.setColor(Color.rgb(0, 0, 254));
                            canvas.drawLine(130, 245, 130, 275, paint);
                            canvas.drawLine(140, 250, 140, 270, paint);
                            paint.setColor(Color.rgb(254, 254, 254));
                            canvas.drawLine(135, 245, 135, 275, paint);


                            x2 = 130;
                            y2 = 260;
                            cg2 = 0;
                            cb2 = 0;
                        }
                    }


                }
                super.handleMessage(msg);
            }
        };








    }

    /*
    * 开启定时器
    * */

    private void startTimer()
    {
        // Reuses any existing Timer and schedules a task only when none is pending, so repeated
        // calls never add a second tick stream.
        if(timer == null)
        {
            timer = new Timer();
        }
        if(task == null)
        {
            // The task runs on the Timer's thread and only posts what = 1. All drawing happens in
            // timerHandler on the main thread.
            task = new TimerTask() {
                @Override
                public void run() {

                    Message msg = new Message();
                    msg.what = 1;
                    timerHandler.sendMessage(msg);
                }
            };

            // Fires at once, then with a 1 ms fixed delay between runs.
            timer.schedule(task,0,1);
        }

    }

    /*
    * 关闭定时器
    * */

    private void stopTimer()
    {
        // A cancelled Timer cannot be scheduled again, so both references are dropped and
        // startTimer builds fresh ones next time.
        if(timer != null)
        {
            timer.cancel();
            timer = null;
        }

        if(task != null)
        {
            task.cancel();
            task = null;
        }
    }


    //切换开关
    public void dong(View view)
    {
        // kaiguan starts at 1, so the first tap makes it even and runs the branch below. Each
        // later tap alternates between the two branches.
        kaiguan++;
        //打开电压表和电流表
        if (kaiguan % 2 == 0) {

            paint.setStrokeWidth(6);
            paint.setColor(Color.rgb(254, 254, 254));
            paint.setStyle(Paint.Style.FILL);
            // The lever is redrawn flat along the wire at y 260, and the old angled lever is
            // blanked first.
            canvas.drawRect(50, 230, 95, 270, paint);
            paint.setColor(Color.rgb(120, 120, 120));
            canvas.drawLine(45, 260, 95, 260, paint);
            paint.setColor(Color.rgb(254, 254, 254));
            paint.setStyle(Paint.Style.FILL);
            canvas.drawRect(25, 0, 200, 45, paint);
            paint.setColor(Color.rgb(120, 120, 120));
            // I1 is fixed at 0.2 A, which is 10 V over R1's 50 Ω.
            canvas.drawText("电阻 R1=50 Ω  电流I1=0.2 A", 30, 42, paint);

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
            dianya = 10;
            px = (int) ((vr - 4) * Math.cos((100 - dianya) * Math.PI / 180));
            py = (int) ((vr - 4) * Math.sin((100 - dianya) * Math.PI / 180));
            canvas.drawLine(vx, vy, vx - px, vy - py, paint);
            //电压值
            paint.setColor(Color.rgb(254, 254, 254));
            paint.setStyle(Paint.Style.FILL);
            canvas.drawRect(65, 132, 170, 150, paint);
            //重新写上电压数字
            paint.setColor(Color.rgb(120, 120, 120));
            paint.setTextSize(12);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawText("电压表 V=10 V ", 70, 145, paint);




            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(254, 254, 254));
            rectf = new RectF(182, 235, 218, 271);
            canvas.drawArc(rectf, 0, -180, true, paint);
            canvas.drawCircle(200, 253, 2, paint);


            // Same formula as the slider listener, so the needle matches the current rbz even if
            // the slider has not been dragged since the last rebuild.
            dl=10000/(rbz+1);
            paint.setColor(Color.rgb(255, 0, 0));
            px = (int) ((vr - 4) * Math.cos(dl * Math.PI / 2000));
            py = (int) ((vr - 4) * Math.sin(dl * Math.PI / 2000));
            canvas.drawLine(200, 253, 200 - px, 251 - py, paint);

            //电流表擦除
            paint.setColor(Color.rgb(254, 254, 254));
            paint.setStyle(Paint.Style.FILL);
            canvas.drawRect(165, 275, 270, 295, paint);
            paint.setColor(Color.rgb(120, 120, 120));
            paint.setTextSize(12);
            paint.setStyle(Paint.Style.FILL);
            totalResistance=rbz*50.0/(rbz+50.0);
            // The 0.01 keeps the division finite when rbz is 0, where it gives 1000. rbz 50 gives
            // 10/25.01 = 0.39984, printed as 0.4.
            totalCurrent=10.0/(totalResistance+0.01);
            canvas.drawText("电流表 I总=" + nf.format(totalCurrent)+ " A ", 170, 290, paint);

            ibaiban.setImageBitmap(bitmap);
            // Both dots and their tints restart at the battery (130,260) each time this branch
            // runs.
            x = 130;
            y = 260;
            cg = 0;
            cb = 0;
            x2 = 130;
            y2 = 260;
            cr2 = 255;
            cg2 = 0;
            cb2 = 0;


            // The timer is started before the over-current test. When that test passes, it is
            // stopped again within this same call.
            startTimer();
            //电流大于3A
            if(totalCurrent>3.0)
            {
                baozha=1;
                soundPool.play(soundId, 1, 1, 0, 0, 1);//播放
                Path path = new Path();
                path.moveTo(170, 220);// 此点为多边形的起点
                path.lineTo(200, 240);
                path.lineTo(230, 220);
                path.lineTo(230, 250);
                path.lineTo(250, 260);
                path.lineTo(225, 265);
                path.lineTo(240, 280);
                path.lineTo(210, 280);
                path.lineTo(180, 300);
                path.lineTo(170, 270);
                path.lineTo(150, 260);
                path.lineTo(175, 245);
                path.close(); // 使这些点构成封闭的多边形
                paint.setColor(Color.rgb(255,0,0));
                canvas.drawPath(path, paint);
                paint.setColor(Color.rgb(254,254,0));
                paint.setStrokeWidth(4);
                paint.setTextSize(16);
                paint.setTypeface(Typeface.DEFAULT_BOLD);//设置粗体
                canvas.drawText("BOOM!", 170, 265, paint);


                stopTimer();
            }
        }

        // Odd parity: the lever is drawn raised, both meters rest at 20 degrees with zero
        // readouts, and the timer stops.
        if (kaiguan % 2 == 1) {

            paint.setColor(Color.rgb(254, 254, 254));
            canvas.drawRect(50, 230, 95, 270, paint);
            paint.setColor(Color.rgb(120, 120, 120));
            canvas.drawLine(50, 260, 90, 240, paint);

            //电压表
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
            dianya = 20;
            // dianya 20 gives px 15 and py 5. The voltmeter tip lands at (85,105) and the ammeter
            // tip at (185,248).
            px = (int) ((vr - 4) * Math.cos(dianya * Math.PI / 180));
            py = (int) ((vr - 4) * Math.sin(dianya * Math.PI / 180));
            canvas.drawLine(vx, vy, vx - px, vy - py, paint);
            //重新写上电压数字
            paint.setColor(Color.rgb(254, 254, 254));
            paint.setStyle(Paint.Style.FILL);
            canvas.drawRect(65, 132, 170, 150, paint);
            paint.setColor(Color.rgb(120, 120, 120));
            paint.setTextSize(12);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawText("电压表 V=0 V ", 70, 145, paint);


            //电流表
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(254, 254, 254));
            rectf = new RectF(182, 235, 218, 271);
            canvas.drawArc(rectf, 0, -180, true, paint);
            canvas.drawCircle(200, 253, 2, paint);
            paint.setColor(Color.rgb(255, 0, 0));
            px=(int)((vr-4)*Math.cos((dianya)*Math.PI/180));
            py=(int)((vr-4)*Math.sin((dianya)*Math.PI/180));
            canvas.drawLine(200, 253, 200-px,  253- py, paint);

            //电流表擦除
            paint.setColor(Color.rgb(254, 254, 254));
            paint.setStyle(Paint.Style.FILL);
            canvas.drawRect(165, 275, 270, 295, paint);
            paint.setColor(Color.rgb(120, 120, 120));
            paint.setTextSize(12);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawText("电流表 I总=0 A ", 170, 290, paint);

            ibaiban.setImageBitmap(bitmap);
            x = 130;
            y = 260;

            stopTimer();

            //重新便变阻器
            if(baozha==1) {
                init();
                mseekbar.setProgress(100);
                rbz = 50;
                baozha = 0;
                totalCurrent=0.4;
            }
        }

    }

    /*
    *
    * 初始化
    * */
    public void init()
    {
        // Builds a fresh Canvas on the shared bitmap and a fresh Paint, then paints every element
        // from scratch. It also resets bzx to 227. It leaves kaiguan, the dots and their tints
        // untouched.
        canvas = new Canvas(bitmap);   //绘制canvas
        paint = new Paint();
        paint.setAntiAlias(true); //抗锯齿
        paint.setColor(Color.rgb(254, 254, 254));
        paint.setStyle(Paint.Style.FILL);
        // Fills the board in the 254 background that every probe blocks on, so only drawn parts
        // become track.
        canvas.drawRect(0, 0, 300, 350, paint);

        paint.setColor(Color.rgb(120, 120, 120));
        paint.setStrokeWidth(6);
        paint.setStyle(Paint.Style.STROKE);
        // Draws the outer wire rectangle (18–282 by 60–260) and the middle wire at y 160 in grey
        // 120, which every probe accepts.
        canvas.drawRect(18,60,282,260, paint);
        canvas.drawLine(18,160,282,160, paint);

        //画首电阻
        paint.setColor(Color.rgb(0,1,254));
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(80, 50, 130, 70, paint);
        paint.setColor(Color.rgb(0,0,255));
        canvas.drawLine(80, 60, 130, 60, paint);
        paint.setColor(Color.rgb(120, 120, 120));
        paint.setTextSize(12);
        canvas.drawText("电阻 R1=50 Ω  电流I1=0 A", 30, 42, paint);

        //电流值
        paint.setColor(Color.rgb(254, 254, 254));
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(155, 90, 275, 110, paint);
        paint.setColor(Color.rgb(120, 120, 120));
        canvas.drawText("I2=10/R2" , 175, 110, paint);
        canvas.drawText("总电阻=R1XR2/(R1+R2)" , 60, 210, paint);

        //画电池
        paint.setColor(Color.rgb(0,0,254));
        // The plate at x 135 is drawn in the 254 background colour, which the probes treat as
        // blocked.
        canvas.drawLine(130, 245, 130, 275, paint);
        canvas.drawLine(140, 250, 140, 270, paint);
        paint.setColor(Color.rgb(254,254,254));
        canvas.drawLine(135, 245, 135, 275, paint);
        paint.setColor(Color.rgb(120, 120, 120));
        paint.setTextSize(12);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawText("电源 U=10 V ", 100, 240, paint);

        //画变阻器
        paint.setColor(Color.rgb(0,0,254));
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(180, 150, 230, 170, paint);
        paint.setColor(Color.rgb(120, 120, 120));
        paint.setTextSize(12);
        canvas.drawText("变阻器 R2=50 Ω ", 170, 185, paint);
        //画阻值
        bzx=227;
        bzy=150;
        paint.setColor(Color.rgb(0,0,254));
        paint.setStrokeWidth(4);
        canvas.drawLine(bzx,  bzy, bzx-5, bzy-10, paint);//画箭头左边一点点
        canvas.drawLine(bzx, bzy, bzx+5, bzy-10, paint);//画箭头右边一点点
        paint.setColor(Color.rgb(120,120,120));
        paint.setStrokeWidth(6);
        canvas.drawLine(bzx,  bzy, bzx,  bzy-33, paint);
        canvas.drawLine(bzx, bzy-30, 282,  bzy-30, paint);
        paint.setColor(Color.rgb(121,121,121));
        canvas.drawLine(230,  bzy+10, 240,  bzy+10, paint);
        //画变阻器电半阻
        paint.setColor(Color.rgb(0,0,255));
        paint.setStrokeWidth(3);
        canvas.drawLine(bzx,  bzy, bzx,  bzy+3+10, paint);
        canvas.drawLine(180,  bzy+10, bzx,  bzy+10, paint);

        //画开关
        paint.setStrokeWidth(6);
        // The switch starts open to match kaiguan 1: the wire gap is blanked and the lever is
        // drawn at an angle.
        paint.setColor(Color.rgb(254,254,254));
        canvas.drawLine(50, 260, 90, 260, paint);
        paint.setColor(Color.rgb(0,0,0));
        canvas.drawLine(50, 260, 90, 240, paint);


        //电压表
        paint.setColor(Color.rgb(0,0,0));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);
        canvas.drawCircle(vx, vy, vr, paint);
        canvas.drawCircle(vx, vy, 2, paint);
        paint.setTextSize(12);
        canvas.drawText("v", vx-3, vy+15, paint);
        paint.setColor(Color.rgb(120, 120, 120));
        paint.setTextSize(12);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawText("电压表 V=0 V ", 70, 145, paint);


        paint.setColor(Color.rgb(255,0,0));
        dianya=20;
        // The needle rests at 20 degrees: px 15, py 5 from the centre at (100,110).
        px=(int)((vr-4)*Math.cos(dianya*Math.PI/180));
        py=(int)((vr-4)*Math.sin(dianya*Math.PI/180));
        canvas.drawLine(vx, vy, vx-px,  vy - py, paint);


        //电压表线路
        paint.setColor(Color.rgb(0, 0, 0));
        // The voltmeter leads drop from the top wire at x 50 and x 150 to the meter's sides at y
        // 110.
        canvas.drawLine(vx - 50, 60, vx - 50, vy, paint);
        canvas.drawLine(vx - 50, vy, vx - vr, vy, paint);
        canvas.drawLine(vx + 50, 60, vx + 50, vy, paint);
        canvas.drawLine(vx + 50, vy, vx + vr, vy, paint);

        //电流表
        paint.setColor(Color.rgb(0, 0, 0));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);
        canvas.drawCircle(200, 253, 20, paint);
        canvas.drawCircle(200, 253, 2, paint);
        paint.setTextSize(12);
        canvas.drawText("A", 197, 270, paint);

        paint.setColor(Color.rgb(255, 0, 0));
        // 0.1π is 18 degrees, giving px 15 and py 4, a tip at (185,247).
        px=(int)((vr-4)*Math.cos(0.1*Math.PI));
        py=(int)((vr-4)*Math.sin(0.1*Math.PI));
        canvas.drawLine(200, 253, 200-px,  251- py, paint);
        paint.setStrokeWidth(6);
        // A 253 band covers the bottom wire across the ammeter face. Red 253 is not the 254 the
        // probes block on, so dots still pass through the meter at y 260.
        paint.setColor(Color.rgb(253, 253, 253));
        canvas.drawLine(182, 260, 218, 260, paint);

        paint.setColor(Color.rgb(120, 120, 120));
        paint.setTextSize(12);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawText("电流表 I总=0 A ", 170, 290, paint);


        canvas.save();// 保存所有图层
        ibaiban.setImageBitmap(bitmap);//显示绘制后的


    }


    /**
     * Loads the named asset into soundId, then plays it once loading finishes.
     */
    public void sheng(String str)//发出声音
    {
        AssetFileDescriptor assetFileDescriptor = null;
        try {
            assetFileDescriptor = getAssets().openFd(str);
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (assetFileDescriptor != null) {
            //异步加载音频资源池
            soundId = soundPool.load(assetFileDescriptor, 1);
            //设置音频加载完成监听
            soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                @Override
                public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                    soundPool.play(soundId, 1, 1, 0, 0, 1);//播放
                }
            });
        }
    }



    /**
     * finish closes the screen, and the later onDestroy releases the timer, sounds and database.
     */
    public void fanhui(View view)
    {
        finish();
    }
    public void goumai(View view)
    {
        // Request code 1 is the one onActivityResult checks.
        Intent intent = new Intent(this, ZhifuActivity.class);//跳转页面
        startActivityForResult(intent, 1);//1为请求码
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 1 whose zhifu extra is ok sets the flag. The extra is
        // compared directly, so data must carry it. The new value appears at the next drag that
        // redraws the readouts.
        if (requestCode == 1&& resultCode == RESULT_OK) {
            if(data.getStringExtra("zhifu").equals("ok"))//用户已经购买
            {
                zhifu=1;
            }
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is stopped before the pool, cursor, database and helper are released, so no
        // new ticks are posted once they are gone.
        stopTimer();
        soundPool.release();
        cursor.close();
        db.close();
        OpenHelper.close();
    }

    public void dianyabiao(View view) {


    }
}
