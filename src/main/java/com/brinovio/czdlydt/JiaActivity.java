/*
 * Draws an interactive wiring diagram on a 300x300 bitmap and animates a dot that travels along
 * it, with live wire at y=20, neutral at y=52, a lamp at about (100,215) and six switches K1–K6.
 * Each button handler kaiN increments its parity counter, redraws its switch segment on the shared
 * canvas and pushes the bitmap to the ImageView. Closing K1 starts a Timer whose ticks reach
 * handler2 on the main thread. Each tenth tick the handler moves the dot, choosing a direction
 * from its position and the colour of the pixel ahead, and lights the lamp when K1–K4 are all
 * closed. K1 only responds while zhifu is 1, which comes from the database row or from a
 * ZhifuActivity result.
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class JiaActivity extends Activity {
    /**
     * Shows the bitmap; every drawing step calls setImageBitmap so the view picks up the new
     * pixels.
     */
    private ImageView ibaiban;
    /**
     * bitmap is the single drawing surface; the tick handler reads its pixels back to decide where
     * the dot may go.
     */
    private Bitmap bitmap, alterBitmap;
    private Canvas canvas;
    private Paint paint;
    /**
     * Opened in onCreate and closed in onDestroy, together with cursor and OpenHelper.
     */
    SQLiteDatabase db = null;
    MyOpenHelper OpenHelper;
    Cursor cursor;
    /**
     * 1 lets K1 toggle. It starts as 1 when row id=1 matches in the database, or becomes 1 after a
     * successful ZhifuActivity result.
     */
    int zhifu = 0;
    /**
     * Counts K1 taps while zhifu is 0; a toast shows on taps 1, 5, 9 and so on (kgci % 4 == 1).
     */
    int kgci = 0;
    /**
     * timer and task are created together in startTimer and both reset to null in stopTimer, since
     * a cancelled java.util.Timer cannot schedule again.
     */
    private Timer timer;
    private TimerTask task;
    /**
     * Receives the tick messages on the main thread, where drawing and view updates take place.
     */
    private Handler handler2;
    private Handler handler;
    private TextView tvgou;
    /**
     * Scratch channels of the pixel ahead of the dot, overwritten by each direction check.
     */
    int redValue, greenValue, blueValue, pixel;
    /**
     * x,y is the dot's current centre and jcx,jcy the candidate next position four pixels away;
     * the candidate is adopted only when its pixel passes the colour test.
     */
    int x, y, jcx, jcy, px, py;
    //火线
    int cr = 255, cg = 0, cb = 0;
    int x2, y2, jcx2, jcy2, toux2, touy2, xia2, you2, shang2, zuo2;
    //零线
    int cr2 = 255, cg2 = 0, cb2 = 0;
    int dian = 0, jiao = 0, dl = 10;
    /**
     * Tick counter; the dot moves only when pinlv % 10 == 1, so once per ten timer ticks.
     */
    int pinlv = 1;
    //开关1、开关2、开关3、开关4、开关5、开关6
    int kaiguan1 = 1, kaiguan2 = 1, kaiguan3 = 1, kaiguan4 = 1, kaiguan5 = 1, kaiguan6 = 1;
    /**
     * Bounds reused for the lamp's arcs in huadeng.
     */
    RectF rectf;
    //动画速度
    int dzsudu = 20;
    /**
     * zuo, shang, xia and you are set to 1 when a move in that direction succeeds and to 0 when it
     * is blocked; sid holds the latest SoundPool sample id.
     */
    int zuo, shang, xia, you, nixing, sid;
    /**
     * Up to 5 simultaneous streams on the system stream, created in onCreate and released in
     * onDestroy.
     */
    private SoundPool sp = null;
    int toux;
    int touy;
    /**
     * Absolute databases folder of the app package; DB_NAME joins it with the file name and is
     * passed to MyOpenHelper.
     */
    public static String DATABASE_PATH = "/data/data/com.brinovio.czdlydt/databases/";
    public static final String DB_NAME = DATABASE_PATH + "danci.db";
    String mycode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // From Lollipop on, layout extends behind the status and navigation bars and both bars are
        // transparent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
        }
        setContentView(R.layout.activity_jia);
        // 实例化所涉及的资源
        ibaiban = findViewById(R.id.baiban);
        // Every coordinate the handler passes to getPixel must fall in 0..299, because getPixel
        // throws outside the bitmap.
        bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        sp = new SoundPool(5, AudioManager.STREAM_SYSTEM, 5);
        OpenHelper = new MyOpenHelper(this, DB_NAME, null, 1);
        db = OpenHelper.getWritableDatabase();
        // Column index 2 of row id=1 in table gaokao decides whether K1 works from the start.
        String sql = "select * from gaokao where id=1 ";
        cursor = db.rawQuery(sql, null);
        cursor.moveToFirst();
        if (cursor.getString(2).equals("kaisheng".toString())) {
            zhifu = 1;
        }
        // The canvas must wrap bitmap before init runs, because init and every handler draw
        // through it.
        canvas = new Canvas(bitmap);
        paint = new Paint(); //创建画笔
        // Paints the full diagram with every switch open and the lamp off.
        init();
        // Created on the main thread, so handleMessage runs there and may touch the canvas and
        // ImageView.
        handler2 = new Handler() {

            public void handleMessage(Message msg) {
                // Reset each tick because the moves below leave the stroke at 1.
                paint.setStrokeWidth(6);
                if (msg.what == 1) {
                    //控制动画速度
                    pinlv++;
                    // First move happens at pinlv 11 (pinlv starts at 1 and is incremented before
                    // the test), then 21, 31 and so on.
                    if (pinlv % 10 == 1) {
                        //向下运动
                        if (x > 90 && x < 105) {
                            jcx = x;
                            jcy = y + 4;
                            pixel = bitmap.getPixel(jcx, jcy);
                            blueValue = Color.blue(pixel);
                            greenValue = Color.green(pixel);
                            redValue = Color.red(pixel);
                            // The move is taken unless the pixel ahead has red 254 (the background
                            // fill from init) or blue 1.
                            if (redValue != 254 && blueValue != 1) {
                                // On the lamp (y > 190) with K2, K3 and K4 closed, the trail fades
                                // from red toward white by 15 per step.
                                if (y > 190 && (kaiguan2 % 2 == 0) && (kaiguan3 % 2 == 0) && (kaiguan4 % 2 == 0)) {
                                    cg += 15;
                                    cb += 15;
                                }
                                paint.setColor(Color.rgb(255, cg, cb));
                                // With K4 open, the part below y=117 is painted green, as for the
                                // neutral.
                                if (kaiguan4 % 2 == 1 && y > 117) {
                                    paint.setColor(Color.rgb(125, 251, 191));
                                }
                                paint.setStrokeWidth(1);
                                // The old dot is covered with a radius-3 circle in the trail
                                // colour. The new dot is drawn as a white radius-3 circle under a
                                // red radius-2 circle at the candidate point.
                                canvas.drawCircle(x, y, 3, paint);
                                xia = 1;
                                paint.setColor(Color.rgb(255, 255, 255));
                                canvas.drawCircle(jcx, jcy, 3, paint);
                                paint.setColor(Color.rgb(255, 0, 0));
                                canvas.drawCircle(jcx, jcy, 2, paint);
                                ibaiban.setImageBitmap(bitmap);
                                dian = 1;
                                x = jcx;
                                y = jcy;
                            } else {
                                xia = 0;
                            }
                        }

                        //向左运动
                        if (y > 205 && x > 90 || y > 180 && y < 195 && x < 91 || y > 35 && y < 53 && x < 81) {
                            jcx = x - 4;
                            // Past the left edge the circuit is complete. The dot restarts at
                            // (0,20), the trail returns to red and the neutral is repainted green.
                            if (jcx < 0) {
                                paint.setColor(Color.rgb(125, 251, 191));
                                canvas.drawCircle(1, 52, 2, paint);
                                x = 0;
                                y = 20;
                                jcx = 0;
                                jcy = 20;
                                cg = 0;
                                cb = 0;
                                paint.setColor(Color.rgb(125, 251, 191));
                                paint.setStrokeWidth(6);
                                // Gaps at x 97..103 and 197..203 keep the neutral from covering
                                // the vertical wires at x=100 and x=200 where they cross y=52.
                                canvas.drawLine(80, 52, 97, 52, paint);
                                canvas.drawLine(103, 52, 197, 52, paint);
                                canvas.drawLine(203, 52, 300, 52, paint);
                                if (kaiguan5 % 2 == 0) {
                                    canvas.drawLine(180, 50, 180, 203, paint);
                                }
                                if (kaiguan5 % 2 == 1) {
                                    canvas.drawLine(180, 50, 180, 90, paint);
                                }
                            }
                            // The lamp rays are drawn on each leftward step along the bottom (y >
                            // 200) while K1–K4 are all closed.
                            if (y > 200 && kaiguan1 % 2 == 0 && kaiguan2 % 2 == 0 && kaiguan3 % 2 == 0 && kaiguan4 % 2 == 0) {
                                dengliang();
                            }
                            jcy = y;
                            int pixel = bitmap.getPixel(jcx, jcy);
                            Color.blue(pixel);
                            int green = Color.green(pixel);
                            // Blocked on background (red 254) or on green 121. Green 121 is the
                            // lamp outline colour from huadeng, so the outline acts as a wall
                            // while the grey 120 wires do not.
                            if (Color.red(pixel) != 254 && green != 121) {
                                // Branches here repaint only the trail colour, not stroke or fill
                                // style.
                                paint.setColor(Color.rgb(cr, cg, cb));
                                if (kaiguan4 % 2 == 1 && y > 120) {
                                    paint.setColor(Color.rgb(125, 251, 191));

                                }
                                paint.setStrokeWidth(1);
                                if (kaiguan4 % 2 == 1) {
                                    paint.setColor(Color.rgb(125, 251, 191));
                                }
                                canvas.drawCircle(x, y, 3, paint);
                                zuo = 1;
                                paint.setColor(Color.rgb(255, 255, 255));
                                canvas.drawCircle(jcx, jcy, 3, paint);
                                paint.setColor(Color.rgb(255, 0, 0));
                                canvas.drawCircle(jcx, jcy, 2, paint);
                                ibaiban.setImageBitmap(bitmap);
                                dian = 1;
                                x = jcx;
                                y = jcy;
                            } else {
                                zuo = 0;
                            }
                        }
                        //火线上向右运动
                        if (y > 0 && y < 22 && x < 105) {
                            cr = 255;
                            jcx = x + 4;
                            jcy = y;
                            pixel = bitmap.getPixel(jcx, jcy);
                            blueValue = Color.blue(pixel);
                            greenValue = Color.green(pixel);
                            redValue = Color.red(pixel);

                            paint.setStrokeWidth(1);
                            // Passes when the pixel ahead is pure-red-channel 255, has green 121,
                            // or has any blue other than 254, so the red live line and grey wires
                            // let the dot through.
                            if (redValue == 255 || greenValue == 121 || blueValue != 254) {
                                paint.setColor(Color.rgb(cr, cg, cb));
                                canvas.drawCircle(x, y, 3, paint);
                                zuo = 1;
                                paint.setColor(Color.rgb(255, 255, 255));
                                canvas.drawCircle(jcx, jcy, 3, paint);
                                paint.setColor(Color.rgb(255, 0, 0));
                                canvas.drawCircle(jcx, jcy, 2, paint);
                                ibaiban.setImageBitmap(bitmap);
                                dian = 1;
                                x = jcx;
                                y = jcy;
                            } else {
                                you = 0;
                            }
                        }

                        //垂直向上运动
                        if (x > 70 && x < 95) {
                            jcx = x;
                            jcy = y - 4;
                            pixel = bitmap.getPixel(jcx, jcy);
                            blueValue = Color.blue(pixel);
                            greenValue = Color.green(pixel);
                            redValue = Color.red(pixel);

                            // Stops on background: red 254 or blue 254.
                            if (redValue != 254 && blueValue != 254) {
                                if (y > 190 && (kaiguan2 % 2 == 0) && (kaiguan3 % 2 == 0) && (kaiguan4 % 2 == 0)) {
                                    cg += 15;
                                    cb += 15;
                                    // Example: cg rises 0, 15, 30 and so on; after 17 fading steps
                                    // it reaches 255 and the trail becomes the neutral green
                                    // (125,251,191).
                                    if (cg >= 255) {
                                        cr = 125;
                                        cg = 251;
                                        cb = 191;
                                    }
                                }
                                // Above the lamp, with K2–K4 closed, the climbing trail is neutral
                                // green straight away.
                                if (y < 190 && (kaiguan2 % 2 == 0) && (kaiguan3 % 2 == 0) && (kaiguan4 % 2 == 0)) {
                                    cr = 125;
                                    cg = 251;
                                    cb = 191;
                                }
                                // On the lamp with K4 open, the trail is green as well.
                                if (y > 190 && (kaiguan2 % 2 == 0) && (kaiguan3 % 2 == 0) && (kaiguan4 % 2 == 1)) {
                                    cr = 125;
                                    cg = 251;
                                    cb = 191;

                                }
                                paint.setColor(Color.rgb(cr, cg, cb));
                                if (kaiguan4 % 2 == 1) {
                                    paint.setColor(Color.rgb(125, 251, 191));

                                }
                                paint.setStrokeWidth(1);
                                canvas.drawCircle(x, y, 3, paint);
                                shang = 1;
                                paint.setColor(Color.rgb(255, 255, 255));
                                canvas.drawCircle(jcx, jcy, 3, paint);

                                paint.setColor(Color.rgb(255, 0, 0));
                                canvas.drawCircle(jcx, jcy, 2, paint);
                                ibaiban.setImageBitmap(bitmap);
                                dian = 1;
                                x = jcx;
                                y = jcy;
                            } else {
                                shang = 0;
                            }
                        }
                        //零线变红
                        if (y == 52 && x < 90 && kaiguan2 % 2 == 1 && kaiguan3 % 2 == 0 && kaiguan4 % 2 == 0) {
                            paint.setColor(Color.rgb(255, 0, 0));
                            paint.setStrokeWidth(6);
                            canvas.drawLine(80, 52, 300, 52, paint);
                            if (kaiguan5 % 2 == 0) {
                                canvas.drawLine(180, 50, 180, 203, paint);
                            }
                            if (kaiguan5 % 2 == 1) {
                                canvas.drawLine(180, 50, 180, 90, paint);
                            }
                            ibaiban.setImageBitmap(bitmap);
                        }
                    }
                }
                super.handleMessage(msg);
            }
        };
    }

    // 采用Timer实现定时器,也算异步处理
    //点击后的定时器
    private void startTimer() {
        // Reuses an existing timer and task, so a repeated close of K1 does not start a second
        // stream of ticks.
        if (timer == null) {
            timer = new Timer();
        }
        if (task == null) {
            task = new TimerTask() {
                @Override
                public void run() {
                    // The task runs on the Timer's own thread, so it only posts message 1 and
                    // leaves all drawing to handler2.
                    Message message = new Message();
                    message.what = 1;
                    handler2.sendMessage(message);
                }
            };
            // Nominal period of 1 ms with no delay; combined with the pinlv % 10 test, the dot
            // steps roughly every ten ticks.
            timer.schedule(task, 0, 1);
        }
    }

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
     * Button handler for K1. Closing it powers the live wire and starts the animation; opening it
     * redraws everything and stops it.
     */
    public void kai1(View v) {
        if(zhifu==1) {
            kaiguan1 = kaiguan1 + 1;
                // Even means closed: the open blade is covered with background and a red live line
                // is drawn across the full width.
                if (kaiguan1 % 2 == 0) {
                    paint.setColor(Color.rgb(254, 254, 254));
                    paint.setStyle(Paint.Style.FILL);
                    canvas.drawRect(30, 20, 72, 0, paint);
                    paint.setStrokeWidth(6);
                    paint.setColor(Color.rgb(255, 0, 0));
                    canvas.drawLine(0, 20, 300, 20, paint);
                    // The x=200 drop turns red only down to y=90 while K6 is open, or to y=203
                    // when K6 is closed.
                    if (kaiguan6 % 2 == 1) {
                        canvas.drawLine(200, 20, 200, 90, paint);
                    }
                    if (kaiguan6 % 2 == 0) {
                        canvas.drawLine(200, 20, 200, 203, paint);
                    }

                    ibaiban.setImageBitmap(bitmap);
                    // The dot restarts at the live wire's left end (0,20) with a red trail before
                    // the timer starts.
                    x = 0;
                    y = 20;
                    jcx = 0;
                    jcy = 20;
                    cg = 0;
                    cb = 0;

                    //零线
                    x2 = 130;
                    y2 = 260;
                    jcx2 = 0;
                    jcy2 = 10;
                    cr2 = 255;
                    cg2 = 0;
                    cb2 = 0;
                    // Started last so the first tick sees the reset position and the red live
                    // line.
                    startTimer();
                }
            // Odd means open. init repaints every switch open, so each of K2–K6 whose counter is
            // even is drawn closed again below.
            if (kaiguan1 % 2== 1) {
                init();
                x = 0;
                y = 20;
                jcx = 0;
                jcy = 20;
                cg = 0;
                cb = 0;
                if (kaiguan2 % 2 == 0) {
                    paint.setColor(Color.rgb(254, 254, 254));
                    paint.setStyle(Paint.Style.FILL);
                    canvas.drawRect(30, 50, 70, 30, paint);
                    paint.setStrokeWidth(6);
                    paint.setColor(Color.rgb(120, 120, 120));
                    canvas.drawLine(30, 52, 70, 52, paint);
                }
                if (kaiguan3 % 2 == 0) {
                    paint.setColor(Color.rgb(254, 254, 254));
                    paint.setStyle(Paint.Style.FILL);
                    canvas.drawRect(65, 85, 77, 120, paint);
                    paint.setStrokeWidth(6);
                    paint.setColor(Color.rgb(125, 251, 191));
                    canvas.drawLine(80, 90, 80, 115, paint);
                    ibaiban.setImageBitmap(bitmap);
                }
                if (kaiguan4 % 2 == 0) {
                    paint.setColor(Color.rgb(254, 254, 254));
                    paint.setStyle(Paint.Style.FILL);
                    canvas.drawRect(85, 85, 97, 120, paint);
                    paint.setColor(Color.rgb(120, 120, 120));
                    paint.setStrokeWidth(6);
                    canvas.drawLine(100, 90, 100, 120, paint);
                }
                if (kaiguan5 % 2 == 0) {
                    paint.setColor(Color.rgb(254, 254, 254));
                    paint.setStyle(Paint.Style.FILL);
                    canvas.drawRect(165, 85, 177, 120, paint);
                    paint.setStrokeWidth(6);
                    paint.setColor(Color.rgb(125, 251, 191));
                    canvas.drawLine(180, 90, 180, 203, paint);
                    ibaiban.setImageBitmap(bitmap);
                }
                if (kaiguan6 % 2 == 0) {
                    paint.setColor(Color.rgb(254, 254, 254));
                    paint.setStyle(Paint.Style.FILL);
                    canvas.drawRect(185, 85, 197, 120, paint);
                    paint.setColor(Color.rgb(120, 120, 120));
                    paint.setStrokeWidth(6);
                    canvas.drawLine(200, 90, 200, 120, paint);
                }
                // Lamp rays are erased and the timer is stopped, so the dot freezes at (0,20).
                dengmie();
                stopTimer();
            }
        }else {
            // Without zhifu the counter is not changed, so K1 stays open.
            kgci++;
            if (kgci % 4 == 1) {
                Toast.makeText(this, "正式版打开开关", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Button handler for K2 on the neutral; it has no zhifu check and never starts or stops the
     * timer.
     */
    public void kai2(View v) {
        kaiguan2 = kaiguan2 + 1;
        paint.setStrokeWidth(6);
        // Closed: the blade area is covered and a grey bridge is drawn. Grey passes the move
        // checks, so the dot can cross it.
        if (kaiguan2 % 2 == 0) {
            paint.setColor(Color.rgb(254, 254, 254));
            paint.setStyle(Paint.Style.FILL);
            canvas.drawRect(30, 50, 72, 30, paint);
            paint.setStrokeWidth(6);
            paint.setColor(Color.rgb(120, 120, 120));
            canvas.drawLine(30, 52, 70, 52, paint);
            //零线变成绿色
            paint.setColor(Color.rgb(125, 251, 191));
            paint.setStrokeWidth(6);
            canvas.drawLine(0, 52, 80, 52, paint);
            ibaiban.setImageBitmap(bitmap);
        }
        // Open: the straight segment is erased, the slanted blade is drawn, and the dot and lamp
        // are reset.
        if (kaiguan2 % 2 == 1) {
            paint.setColor(Color.rgb(254, 254, 254));
            canvas.drawLine(30, 52, 70, 52, paint);
            paint.setColor(Color.rgb(120, 120, 120));
            canvas.drawLine(30, 52, 70, 37, paint);
            //零线变成绿色
            paint.setColor(Color.rgb(125, 251, 191));
            canvas.drawLine(0, 52, 30, 52, paint);
            ibaiban.setImageBitmap(bitmap);
            x = 0;
            y = 20;
            jcx = 0;
            jcy = 20;
            cg = 0;
            cb = 0;
            dengmie();
        }
    }

    /**
     * Button handler for K3 on the x=80 wire.
     */
    public void kai3(View v) {
        kaiguan3 = kaiguan3 + 1;
        paint.setStrokeWidth(6);
        // Closed: the gap at x=80 between y=90 and y=115 is bridged in green.
        if (kaiguan3 % 2 == 0) {
            paint.setColor(Color.rgb(254, 254, 254));
            paint.setStyle(Paint.Style.FILL);
            canvas.drawRect(65, 85, 77, 120, paint);
            paint.setStrokeWidth(6);
            paint.setColor(Color.rgb(125, 251, 191));
            canvas.drawLine(80, 90, 80, 115, paint);
            ibaiban.setImageBitmap(bitmap);
        }
        // Open: the gap is erased and the blade drawn, the neutral and the x=80 and x=180 wires
        // are repainted green, and the dot goes back to (0,20).
        if (kaiguan3 % 2 == 1) {
            paint.setColor(Color.rgb(254, 254, 254));
            canvas.drawLine(80, 90, 80, 120, paint);
            //开关断开
            paint.setColor(Color.rgb(125, 251, 191));
            canvas.drawLine(80, 120, 70, 90, paint);

            dengmie();

            paint.setColor(Color.rgb(125, 251, 191));
            canvas.drawLine(70, 52, 97, 52, paint);
            canvas.drawLine(103, 52, 197, 52, paint);
            canvas.drawLine(203, 52, 300, 52, paint);
            canvas.drawLine(80, 52, 80, 90, paint);
            canvas.drawLine(180, 50, 180, 180, paint);
            // The lower part of x=180 is redrawn only when K5 is closed; when K5 is open, its
            // blade is redrawn.
            if (kaiguan5 % 2 == 0) {
                canvas.drawLine(180, 180, 180, 203, paint);
            }
           if (kaiguan5 % 2 == 1) {
               paint.setColor(Color.rgb(254, 254, 254));
               canvas.drawLine(180, 90, 180, 120, paint);
               paint.setColor(Color.rgb(125, 251, 191));
               canvas.drawLine(180, 120, 170, 90, paint);
            }
            ibaiban.setImageBitmap(bitmap);
            x = 0;
            y = 20;
            jcx = 0;
            jcy = 20;
            cg = 0;
            cb = 0;
        }
    }

    /**
     * Button handler for K4 on the x=100 live drop to the lamp.
     */
    public void kai4(View v) {
        kaiguan4 = kaiguan4 + 1;
        // Closed: a grey bridge fills the gap and the dot restarts at (0,20).
        if (kaiguan4 % 2 == 0) {
            paint.setColor(Color.rgb(254, 254, 254));
            paint.setStyle(Paint.Style.FILL);
            canvas.drawRect(85, 85, 97, 120, paint);
            paint.setColor(Color.rgb(120, 120, 120));
            paint.setStrokeWidth(6);
            canvas.drawLine(100, 90, 100, 120, paint);
            ibaiban.setImageBitmap(bitmap);
            x = 0;
            y = 20;
            jcx = 0;
            jcy = 20;
            cg = 0;
            cb = 0;
        }
        // Open: the blade is drawn and the neutral-side wires and the x=100 drop below the switch
        // are repainted green.
        if (kaiguan4 % 2 == 1) {
            paint.setStrokeWidth(6);
            paint.setColor(Color.rgb(254, 254, 254));
            canvas.drawLine(100, 90, 100, 120, paint);
            //分线
            paint.setColor(Color.rgb(120, 120, 120));
            canvas.drawLine(100, 120, 90, 90, paint);

            paint.setColor(Color.rgb(125, 251, 191));
            canvas.drawLine(70, 52, 97, 52, paint);
            canvas.drawLine(103, 52, 197, 52, paint);
            canvas.drawLine(203, 52, 300, 52, paint);
            canvas.drawLine(80, 52, 80, 90, paint);
            if (kaiguan3 % 2 == 0) {
                canvas.drawLine(80, 90, 80, 120, paint);
            }
            //零线变绿
             canvas.drawLine(100, 120, 100, 220, paint);

            canvas.drawLine(180, 50, 180, 180, paint);
            if (kaiguan5 % 2 == 1) {
                paint.setColor(Color.rgb(254, 254, 254));
                canvas.drawLine(180, 90, 180, 120, paint);
                paint.setColor(Color.rgb(125, 251, 191));
                canvas.drawLine(180, 120, 170, 90, paint);
            }
            if (kaiguan5 % 2 == 0) {
                paint.setColor(Color.rgb(125, 251, 191));
                canvas.drawLine(180, 120, 180, 203, paint);
            }
            //灯灭
            dengmie();
            // Only x and y move to the blade's lower end (100,120); jcx, jcy and the trail colour
            // are left as they were.
            x = 100;
            y = 120;

        }
    }

    /**
     * Button handler for K5 on the x=180 wire.
     */
    public void kai5(View v) {
        kaiguan5 = kaiguan5 + 1;
        if (kaiguan5 % 2 == 0) {
            paint.setColor(Color.rgb(254, 254, 254));
            paint.setStyle(Paint.Style.FILL);
            canvas.drawRect(165, 85, 177, 120, paint);
            paint.setStrokeWidth(6);
            paint.setColor(Color.rgb(125, 251, 191));
            canvas.drawLine(180, 90, 180, 203, paint);
            ibaiban.setImageBitmap(bitmap);
        }
        // Open: the blade is drawn and the stretch from y=182 to 203 is erased. A short grey bar
        // at y=180 marks the break.
        if (kaiguan5 % 2 == 1) {
            paint.setColor(Color.rgb(254, 254, 254));
            //开关断开
            canvas.drawLine(180, 90, 180, 120, paint);
            paint.setColor(Color.rgb(125, 251, 191));
            canvas.drawLine(180, 120, 170, 90, paint);
            //零线断
            canvas.drawLine(180, 120, 180, 203, paint);
            paint.setColor(Color.rgb(254, 254, 254));
            canvas.drawLine(180, 182, 180, 203, paint);
            paint.setColor(Color.rgb(120, 120, 120));
            paint.setStrokeWidth(4);
            canvas.drawLine(170, 180, 190, 180, paint);
            ibaiban.setImageBitmap(bitmap);
        }
    }

    /**
     * Button handler for K6 on the x=200 wire.
     */
    public void kai6(View v) {
        kaiguan6 = kaiguan6 + 1;
        // Closed: the gap is bridged, and if K1 is also closed the drop down to y=203 is painted
        // red.
        if (kaiguan6 % 2 == 0) {
            paint.setColor(Color.rgb(254, 254, 254));
            paint.setStyle(Paint.Style.FILL);
            canvas.drawRect(185, 85, 197, 120, paint);
            paint.setColor(Color.rgb(120, 120, 120));
            paint.setStrokeWidth(6);
            canvas.drawLine(200, 90, 200, 120, paint);
            if (kaiguan1 % 2 == 0) {
                //线路变红
                paint.setColor(Color.rgb(255, 0, 0));
                canvas.drawLine(200, 90, 200, 203, paint);
            }
            ibaiban.setImageBitmap(bitmap);
        }
        // Open: the blade is drawn, grey runs down to y=182, and the rest to y=203 is erased.
        if (kaiguan6 % 2 == 1) {
            paint.setStrokeWidth(6);
            paint.setColor(Color.rgb(254, 254, 254));
            canvas.drawLine(200, 90, 200, 120, paint);
            paint.setColor(Color.rgb(120, 120, 120));
            canvas.drawLine(200, 120, 190, 90, paint);
            canvas.drawLine(200, 120, 200, 182, paint);
            //零线断
            paint.setColor(Color.rgb(254, 254, 254));
            canvas.drawLine(200, 182, 200, 203, paint);
            ibaiban.setImageBitmap(bitmap);
        }
    }

    /**
     * Full repaint of the diagram. Background is rgb(254,254,254), the value the move checks read
     * as empty (red 254). Grey 120 marks unpowered wire, red the live section and green the
     * neutral.
     */
    public void init() {
        paint.setAntiAlias(true);

        paint.setColor(Color.rgb(254, 254, 254));
        paint.setStyle(Paint.Style.FILL);
        // A height of 350 goes past the 300-pixel bitmap; the canvas clips it, so the whole bitmap
        // is cleared.
        canvas.drawRect(0, 0, 300, 350, paint);
        paint.setColor(Color.rgb(120, 120, 120));
        paint.setStrokeWidth(6);//粗度
        paint.setStyle(Paint.Style.STROKE);
        //火线
        canvas.drawLine(0, 20, 300, 20, paint);
        paint.setColor(Color.rgb(255, 0, 0));
        canvas.drawLine(0, 20, 30, 20, paint);

        paint.setColor(Color.rgb(125, 251, 191));
        canvas.drawLine(0, 52, 300, 52, paint);

        //开关1
        paint.setColor(Color.rgb(254, 254, 254));
        canvas.drawLine(30, 20, 70, 20, paint);
        //开关2
        canvas.drawLine(30, 52, 70, 52, paint);
        paint.setColor(Color.rgb(120, 120, 120));
        //开关1一条线
        canvas.drawLine(30, 20, 70, 5, paint);

        //开关2一条线
        canvas.drawLine(30, 52, 70, 37, paint);
        paint.setColor(Color.rgb(125, 251, 191));
        //开关3
        canvas.drawLine(80, 50, 80, 180, paint);
        paint.setColor(Color.rgb(120, 120, 120));
        canvas.drawLine(100, 20, 100, 180, paint);

        paint.setColor(Color.rgb(254, 254, 254));
        //开关3虚线
        canvas.drawLine(80, 90, 80, 120, paint);
        canvas.drawLine(100, 90, 100, 120, paint);
        paint.setColor(Color.rgb(125, 251, 191));
        canvas.drawLine(80, 120, 70, 90, paint);
        paint.setColor(Color.rgb(120, 120, 120));
        canvas.drawLine(100, 120, 90, 90, paint);

        // Must run after the x=80 and x=100 wires so the lamp drawing sits on top of them.
        huadeng();

        paint.setStrokeWidth(6);
        paint.setColor(Color.rgb(120, 120, 120));
        canvas.drawLine(200, 20, 200, 180, paint);

        paint.setColor(Color.rgb(125, 251, 191));
        canvas.drawLine(180, 50, 180, 180, paint);
        paint.setColor(Color.rgb(120, 120, 120));

        //开关5虚线
        paint.setColor(Color.rgb(254, 254, 254));
        canvas.drawLine(180, 90, 180, 120, paint);
        canvas.drawLine(200, 90, 200, 120, paint);
        paint.setColor(Color.rgb(125, 251, 191));
        canvas.drawLine(180, 120, 170, 90, paint);
        paint.setColor(Color.rgb(120, 120, 120));
        canvas.drawLine(200, 120, 190, 90, paint);

        // Fill style for the labels; the stroke style is set again below for the outlined box.
        paint.setTextSize(12);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawText("K1", 10, 15, paint);
        canvas.drawText("K2", 10, 45, paint);
        canvas.drawText("K3", 60, 130, paint);
        canvas.drawText("K4", 105, 130, paint);
        canvas.drawText("K5", 160, 130, paint);
        canvas.drawText("K6", 205, 130, paint);
        canvas.drawText("火线", 250, 15, paint);
        canvas.drawText("零线", 250, 45, paint);

        paint.setStrokeWidth(4);
        paint.setStyle(Paint.Style.STROKE);
        // Box symbol with three inner strokes at the foot of the x=180 and x=200 wires.
        canvas.drawRect(165, 180, 215, 220, paint);
        canvas.drawLine(177, 202, 185, 212, paint);
        canvas.drawLine(203, 202, 197, 212, paint);
        canvas.drawLine(190, 188, 190, 200, paint);
    }

    /**
     * Draws the lamp at about (100,215). Its outline uses rgb 121, one step off the grey 120
     * wires, so the leftward check (green 121) stops on the outline but not on wires.
     */
    public void huadeng() {
        // Clears the lamp area so repeated calls do not stack old strokes.
        paint.setColor(Color.rgb(254, 254, 254));
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(70, 180, 120, 235, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
        paint.setColor(Color.rgb(121, 121, 121));
        canvas.drawLine(100, 180, 90, 190, paint);
        canvas.drawLine(90, 190, 90, 200, paint);
        canvas.drawLine(100, 180, 110, 190, paint);
        canvas.drawLine(110, 190, 110, 200, paint);

        canvas.drawCircle(100, 215, 18, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.rgb(254, 254, 254));
        rectf = new RectF(90, 190, 110, 220);
        // A filled background wedge from -30° sweeping -120° over the circle's upper part, cut out
        // of the outline.
        canvas.drawArc(rectf, -30, -120, true, paint);


        paint.setStrokeWidth(6);
        // These strokes use red 250 rather than 254, so the move checks, which stop only on red
        // 254, do not treat them as empty background.
        paint.setColor(Color.rgb(250, 250, 250));
        canvas.drawLine(100, 180, 100, 220, paint);
        canvas.drawLine(103, 220, 87, 220, paint);
        canvas.drawLine(90, 220, 90, 190, paint);
        canvas.drawLine(90, 190, 83, 190, paint);

        paint.setColor(Color.rgb(125, 251, 191));
        canvas.drawLine(80, 180,80, 190, paint);


        paint.setColor(Color.rgb(120, 120, 120));
        paint.setStyle(Paint.Style.STROKE);
        rectf = new RectF(90, 190, 110, 202);
        paint.setStrokeWidth(2);
        // Lower arc of the filament, drawn as stroke only (useCenter false).
        canvas.drawArc(rectf, 30, 120, false, paint);
        //分线
        canvas.drawLine(90, 190, 90, 200, paint);
        ibaiban.setImageBitmap(bitmap);

        paint.setStrokeWidth(2);
        paint.setColor(Color.rgb(120, 120, 120));
        // Grey path through the bulb from the x=100 drop to (95,190), joined to the green x=80
        // return by the last segment.
        canvas.drawLine(100, 180, 105, 210, paint);
        canvas.drawLine(105, 210, 110, 220, paint);
        canvas.drawLine(110, 220, 90, 220, paint);
        canvas.drawLine(90, 220, 95, 200, paint);
        canvas.drawLine(95, 200, 95, 190, paint);
        paint.setColor(Color.rgb(125, 251, 191));
        canvas.drawLine(95,190,80, 190, paint);

        ibaiban.setImageBitmap(bitmap);
    }

    /**
     * Draws seven yellow rays around the lamp with a 1-pixel stroke.
     */
    public void dengliang() {
        //打开电灯光线
        paint.setColor(Color.rgb(255, 193, 37));
        paint.setStrokeWidth(1);
        canvas.drawLine(60, 207, 75, 210, paint);
        canvas.drawLine(125, 210, 140, 205, paint);

        canvas.drawLine(60, 228, 75, 225, paint);
        canvas.drawLine(125, 225, 140, 228, paint);

        canvas.drawLine(82, 240, 72, 252, paint);
        canvas.drawLine(118, 240, 128, 252, paint);

        canvas.drawLine(100, 240, 100, 260, paint);

        ibaiban.setImageBitmap(bitmap);
    }

    /**
     * Paints the same seven rays in background colour at stroke 6, wider than the 1-pixel rays, so
     * anti-aliased edges are covered too.
     */
    public void dengmie() {
        //灯灭
        paint.setColor(Color.rgb(254, 254, 254));
        paint.setStrokeWidth(6);
        canvas.drawLine(60, 207, 75, 210, paint);
        canvas.drawLine(125, 210, 140, 205, paint);

        canvas.drawLine(60, 228, 75, 225, paint);
        canvas.drawLine(125, 225, 140, 228, paint);

        canvas.drawLine(82, 240, 72, 252, paint);
        canvas.drawLine(118, 240, 128, 252, paint);

        canvas.drawLine(100, 240, 100, 260, paint);

        ibaiban.setImageBitmap(bitmap);
    }

    /**
     * Loads an asset into the SoundPool and plays it once loading completes. On IOException the
     * trace is printed and nothing plays.
     */
    public void sheng(String soundname) {
        AssetFileDescriptor afd = null;
        try {
            afd = getAssets().openFd(soundname);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (afd != null) {
            // Loading is asynchronous, so playback waits for the listener instead of calling play
            // right after load.
            sid = sp.load(afd, 1);
            sp.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                @Override
                public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                    // Plays sid, the id from the most recent load call, once at full volume on
                    // both channels with no loop.
                    sp.play(sid, 1, 1, 0, 0, 1);
                }
            });
        }
    }

    public void fanhui(View v) {
        this.finish();
    }

    /**
     * Opens ZhifuActivity with request code 1; the reply is checked in onActivityResult.
     */
    public void goumai(View v) {
        Intent intent = new Intent(this, ZhifuActivity.class);
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1 with RESULT_OK is considered, and then only an extra "zhifu" equal to
        // "ok" sets zhifu to 1. The flag is kept only in this activity instance; this code does
        // not write it back to the database.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            if (data.getStringExtra("zhifu").equals("ok")) {
                zhifu = 1;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is stopped first so no tick draws after the activity is gone, then the sound
        // pool, cursor, database and helper are closed.
        stopTimer();
        sp.release();
        cursor.close();
        db.close();
        OpenHelper.close();
    }

}
