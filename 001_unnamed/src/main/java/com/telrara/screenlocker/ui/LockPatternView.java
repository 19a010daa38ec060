/*
 * Draws a 3×3 unlock-pattern grid and turns a drag across its dots into a string of dot indexes.
 * On the first draw, initCache fits the grid into a centred square, loads the dot and line
 * bitmaps, and shrinks them when a dot is wider than a quarter of the square. A touch that starts
 * on a dot begins input, and each moved-over dot not yet chosen joins selectedPoints. On lift, a
 * path of two or more dots disables input and goes to the InputListener, while a single dot is
 * discarded. Callers then mark the path as an error or clear it, either at once or later through a
 * PatternRefreshTask on the shared Timer. A new touch cancels any pending clear.
 */
package com.telrara.screenlocker.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.telrara.screenlocker.R;
import com.telrara.screenlocker.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.BitmapUtil;
import unnamed.DisplayUtil;
import unnamed.InputListener;
import unnamed.PatternPoint;
import unnamed.PatternRefreshTask;

public class LockPatternView extends View {
  /**
   * initCache needs getWidth and getHeight, which are only known after layout, so the cache is
   * built on the first onDraw instead of in a constructor.
   */
  private boolean cacheInitialized = false;

  // 画笔
  private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

  // 用来放大图片
  private Matrix mMatrix = new Matrix();

  private Bitmap dotNormal;
  private Bitmap dotSelected;
  private Bitmap dotError;
  private Bitmap lineNormal;
  private Bitmap lineNormalEnd;
  private Bitmap lineErrorEnd;
  private Bitmap lineError;

  /**
   * lastX and lastY hold the finger position for the trailing segment drawn when drawLineToTouch
   * is set.
   */
  private float lastX;
  private float lastY;

  private InputListener listener;

  /**
   * Set in initCache to half the dot bitmap height, after any scaling. It serves as both the
   * drawing offset and the hit radius in pointAt.
   */
  private float radius = 0; // 圆的半径

  /**
   * Indexed as [row][column]. initCache numbers the points row by row from 0 to 8.
   */
  private PatternPoint[][] points = new PatternPoint[3][3]; // 圆点
  /**
   * Holds the dots in the order they were touched. Points are added only when getPointState
   * returns 0, which means not already listed, so no dot appears twice.
   */
  private List<PatternPoint> selectedPoints = new ArrayList<PatternPoint>(); // 保存选中的点
  /**
   * Cleared once a pattern is handed to the listener. Touches are then refused until reset runs
   * again.
   */
  private boolean inputEnabled = true;
  private boolean inputting = false;
  /**
   * drawContent uses this alpha for the path and then overwrites it with the paint's previous
   * alpha. As a result, the 50 set here or the 130 set by clearWithDelay affects only the next
   * frame that has a path.
   */
  private int pathAlpha = 50;
  /**
   * Recomputed on every touch event, since onTouchEvent resets it to false before deciding.
   */
  private boolean drawLineToTouch = false;
  /**
   * Hides only the connecting lines. The dots still show their selected or error state.
   */
  private boolean hideLine = false;

  /**
   * java.util.Timer runs scheduled tasks on its own background thread, not the UI thread. One
   * timer serves every view, so showing the lock screen again starts no further thread.
   */
  private static final Timer timer = new Timer();
  private TimerTask clearTask = null;

  /**
   * 清除图案
   */
  public static void resetView(LockPatternView view) {
    view.reset();
  }

  /**
   * Math.random()*5+5 lies in [5,10) and truncates to 5 through 9, giving 0.5 to 0.9. For example,
   * 0.73 gives 8.65, then 8, then 0.8. The result is the scale of a newly selected dot.
   */
  private static float getRandom() {
    return ((int) (Math.random() * 5 + 5)) / 10f;
  }

  /**
   * Called with non-negative arguments in getAngleBetween, so the result stays between 0 and 90
   * degrees.
   */
  private static float calcAngle(float top, float bottom) {
    return (float) Math.toDegrees(Math.atan2(top, bottom));
  }

  public LockPatternView(Context context) {
    super(context);
  }

  public LockPatternView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public LockPatternView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public void setHideLine(boolean hide) {
    hideLine = hide;
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // The incoming specs are ignored, and the view is always measured as a square whose side comes
    // from DisplayUtil.getScreenSize.
    int length = DisplayUtil.getScreenSize(getContext());
    setMeasuredDimension(length, length);
  }

  @Override
  public void onDraw(Canvas canvas) {
    if (!cacheInitialized) {
      initCache();
      cacheInitialized = true;
    }
    drawContent(canvas);

  }

  public void setOnInputListener(InputListener listener) {
    this.listener = listener;
  }

  private void drawContent(Canvas canvas) {
    // Each segment from one selected dot to the next is drawn at pathAlpha. The paint's own alpha
    // is put back afterwards so the dots draw with it.
    if (selectedPoints.size() > 0) {
      int oldAlpha = mPaint.getAlpha();
      mPaint.setAlpha(pathAlpha);
      PatternPoint startPoint = selectedPoints.get(0);

      for (int i = 1; i < selectedPoints.size(); i++) {
        PatternPoint endPoint = selectedPoints.get(i);
        if (!hideLine) {
          drawLine(canvas, startPoint, endPoint);
        }
        startPoint = endPoint;
      }

      // 选中点到盘面上
      if (!hideLine && drawLineToTouch) {
        // While the finger is between dots, a last segment runs from the latest dot to the touch
        // point.
        drawLine(canvas, startPoint, new PatternPoint(lastX, lastY));
      }

      mPaint.setAlpha(oldAlpha);
      pathAlpha = mPaint.getAlpha();
    }


    // 画点
    for (int i = 0; i < points.length; i++) {
      for (int j = 0; j < points[i].length; j++) {
        PatternPoint p = points[i][j];
        float scale = p.getScale();
        // State 1 draws the selected bitmap and state 2 the error bitmap, each scaled by the
        // point's own scale and centred on it. For radius 40 and scale 0.8, the left edge is at
        // p.x − 32.
        if (p.state == 1) {
          // 画选中的圆
          canvas.drawBitmap(BitmapUtil.scaleBitmap(dotSelected, scale, scale, false),
              p.x - radius * scale, p.y - radius * scale, mPaint);
        } else if (p.state == 2) {
          // 画错误状态的圆
          canvas.drawBitmap(BitmapUtil.scaleBitmap(dotError, scale, scale, false), p.x - radius * scale, p.y
              - radius * scale, mPaint);
        } else {
          // Unselected dots use the unscaled bitmap, with reset setting their scale back to 1.
          canvas.drawBitmap(dotNormal, p.x - radius, p.y - radius, mPaint);
        }
      }
    }
  }

  private void initCache() {
    float offsetX = 0;
    float offsetY = 0;
    float width = getWidth();
    float height = getHeight();

    // Centres a square in the view. For example, a 1080×1400 view gets offsetY 160 and a side of
    // 1080.
    if (width > height) {
      offsetX = (width - height) / 2;
      width = height;
    } else {
      offsetY = (height - width) / 2;
      height = width;
    }

    dotNormal = BitmapFactory.decodeResource(getResources(), R.drawable.point_normal);
    dotSelected = BitmapFactory.decodeResource(getResources(), R.drawable.point_event);
    dotError = BitmapFactory.decodeResource(getResources(), R.drawable.point_error);
    lineNormal = BitmapFactory.decodeResource(getResources(), R.drawable.line_normal);
    lineNormalEnd = BitmapFactory.decodeResource(getResources(), R.drawable.line_normal_end);
    lineError = BitmapFactory.decodeResource(getResources(), R.drawable.line_error);
    lineErrorEnd = BitmapFactory.decodeResource(getResources(), R.drawable.line_error_end);

    // A quarter of the side sets the grid margin. For side 1080, w4 is 270 and the margin w is
    // 180, which puts the dot centres at x 180, 540 and 900 and, with offsetY 160, at y 340, 700
    // and 1060.
    float w4 = (height > width ? width : height) / 4;
    float w = w4 * 2 / 3;
    float dw = dotNormal.getWidth();

    LogUtil.info(this, "initCache", "width=" + height + ", height=" + width);
    LogUtil.info(this, "initCache", "roundMinW=" + w4 + ", roundW=" + w
        + ", rw=" + dw);

    // When a dot is wider than a quarter of the side, every bitmap is shrunk by the same factor.
    // The margin then becomes two thirds of the new dot width, using integer division, so a width
    // of 270 gives 90×2 = 180.
    if (dw > w4) {
      float scale = w4 / dw;
      dotNormal = BitmapUtil.scaleBitmap(dotNormal, scale, scale, true);
      dotSelected = BitmapUtil.scaleBitmap(dotSelected, scale, scale, true);
      dotError = BitmapUtil.scaleBitmap(dotError, scale, scale, true);
      lineNormal = BitmapUtil.scaleBitmap(lineNormal, scale, scale, true);
      lineNormalEnd = BitmapUtil.scaleBitmap(lineNormalEnd, scale, scale, true);
      lineError = BitmapUtil.scaleBitmap(lineError, scale, scale, true);
      lineErrorEnd = BitmapUtil.scaleBitmap(lineErrorEnd, scale, scale, true);
      w = dotNormal.getWidth() / 3 * 2;
    }

    points[0][0] = new PatternPoint(offsetX + 0 + w, offsetY + 0 + w);
    // After squaring, width and height are equal, so using either one for either axis gives the
    // same coordinates.
    points[0][1] = new PatternPoint(height / 2 + offsetX, offsetY + 0 + w);
    points[0][2] = new PatternPoint(offsetX + height - w, offsetY + 0 + w);
    points[1][0] = new PatternPoint(offsetX + 0 + w, width / 2 + offsetY);
    points[1][1] = new PatternPoint(height / 2 + offsetX, width / 2 + offsetY);
    points[1][2] = new PatternPoint(offsetX + height - w, width / 2 + offsetY);
    points[2][0] = new PatternPoint(0 + offsetX + w, offsetY + width - w);
    points[2][1] = new PatternPoint(height / 2 + offsetX, offsetY + width - w);
    points[2][2] = new PatternPoint(offsetX + height - w, offsetY + width - w);

    // These row-major indexes, 0 to 8, are the digits that getIndexString sends to the listener.
    int index = 0;
    for (PatternPoint[] pa : points) {
      for (PatternPoint p : pa) {
        p.index = index++;
      }
    }

    // The dot height is an int, so an odd height is rounded down before the radius is stored.
    radius = dotNormal.getHeight() / 2;
    LogUtil.info(this, "initCache", "mRadius=" + radius);
  }

  private void drawLine(Canvas canvas, PatternPoint startPoint, PatternPoint endPoint) {
    float l = startPoint.distanceToPoint(endPoint);
    float degree = getAngleBetween(startPoint, endPoint);
    // The canvas is rotated about the start point so the segment can be drawn as a horizontal
    // bitmap pointing right.
    canvas.rotate(degree, startPoint.x, startPoint.y);

    // Segments leaving an error-state dot use the error bitmap. The end-cap bitmaps only supply a
    // width to subtract here: the line is stretched horizontally to the distance minus the cap
    // width and centred vertically on the start point.
    if (startPoint.state == 2) {
      mMatrix.setScale((l - lineErrorEnd.getWidth()) / lineError.getWidth(), 1);
      mMatrix.postTranslate(startPoint.x, startPoint.y - lineError.getHeight() / 2F);
      canvas.drawBitmap(lineError, mMatrix, mPaint);
    } else {
      mMatrix.setScale((l - lineNormalEnd.getWidth()) / lineNormal.getWidth(), 1);
      mMatrix.postTranslate(startPoint.x, startPoint.y - lineNormal.getHeight() / 2F);
      canvas.drawBitmap(lineNormal, mMatrix, mPaint);
    }

    // Undoing the rotation keeps later segments and the dots from being drawn rotated.
    canvas.rotate(-degree, startPoint.x, startPoint.y);
  }

  /**
   * Returns the direction from start to end in degrees, between 0 and 360, with y growing
   * downward, so 90 points straight down. For example, (0,0) to (100,100) gives 45, and (0,0) to
   * (−100,−50) gives 270 − atan2(100,50) ≈ 206.6. Identical points give 0.
   */
  public float getAngleBetween(PatternPoint startPoint, PatternPoint endPoint) {
    float ax = startPoint.x;
    float ay = startPoint.y;
    float bx = endPoint.x;
    float by = endPoint.y;

    if (bx == ax) { // 90度或270度
      if (by > ay) {
        return 90;
      } else if (by < ay) {
        return 270;
      }
    } else if (by == ay) { // 0度或180度
      if (bx > ax) {
        return 0;
      } else if (bx < ax) {
        return 180;
      }
    } else { // 除0,90,180,270度外的其它特殊角度
      if (bx > ax) { // 0-90度 OR 270-360度
        if (by > ay) { // 0-90度
          return 0 + calcAngle(Math.abs(by - ay), Math.abs(bx - ax));
        } else if (by < ay) { // 270-360度
          return 360 - calcAngle(Math.abs(by - ay), Math.abs(bx - ax));
        }
      } else if (bx < ax) { // 90-270度
        if (by > ay) { // 90-180度
          return 90 + calcAngle(Math.abs(bx - ax), Math.abs(by - ay));
        } else if (by < ay) { // 180-270度
          return 270 - calcAngle(Math.abs(bx - ax), Math.abs(by - ay));
        }
      }
    }
    return 0;
  }

  /**
   * Returns the first dot, scanning row by row, whose isWithin test passes for the radius, or null
   * when the touch is off every dot.
   */
  private PatternPoint pointAt(float x, float y) {
    // 检查x，y是否落在9个点的范围之内
    LogUtil.verbose(this, "checkSelectPoint", "x=" + x + ", y=" + y);
    for (PatternPoint[] pa : points) {
      for (PatternPoint p : pa) {
        if (p.isWithin(x, y, radius)) {
          return p;
        }
      }
    }
    return null;
  }

  /**
   * Puts each chosen dot back to the normal state at full scale, empties the path and re-enables
   * input. It does not redraw on its own, so callers follow it with postInvalidate.
   */
  private void reset() {
    for (PatternPoint p : selectedPoints) {
      p.state = 0;
      p.setScale(1);
    }
    selectedPoints.clear();
    setInputable(true);
  }

  // 返回 0: 未选中, 1: 已选中, 2: 已选中且不是最后选中的点
  private int getPointState(PatternPoint point) {
    // 检测p在不在已选中的点中
    if (selectedPoints.contains(point)) {
      // 检测p是不是最后一个选中的点
      PatternPoint last = selectedPoints.get(selectedPoints.size() - 1);

      // 已选中的点的个数大于2时,检测此点是不是最后选中的点
      if (selectedPoints.size() > 2 && last.index != point.index) {
        return 2;
      }
      return 1;
    }
    return 0;
  }

  private void addPoint(PatternPoint point) {
    LogUtil.verbose(this, "addPoint", "p.index=" + point.index);
    selectedPoints.add(point);
  }

  /**
   * Appends each selected index in touch order, so top-left, centre, bottom-right gives "048".
   */
  private String getIndexString() {
    StringBuilder buffer = new StringBuilder();
    for (PatternPoint point : selectedPoints) {
      buffer.append(point.index);
    }
    return buffer.toString();
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // Returning false leaves the gesture unconsumed, so the view gets none of its later events
    // while input is disabled.
    if (!inputEnabled) {
      return false;
    }
    PatternPoint point = null;
    boolean stopInput = false;
    drawLineToTouch = false;

    // 获取当前的坐标
    float x = event.getX();
    float y = event.getY();

    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        // Cancelling the pending clear stops it from wiping the pattern the user is about to draw.
        if (clearTask != null) {
          clearTask.cancel();
          clearTask = null;
          LogUtil.info(LockPatternView.this, "touch down", "task cancel()");
        }
        reset();
        point = pointAt(x, y);
        if (point != null) {
          LogUtil.info(this, "touch down", "p.index=" + point.index);
          inputting = true;
        }
        break;
      case MotionEvent.ACTION_MOVE:
        if (inputting) {
          point = pointAt(x, y);
          if (point == null) { // 当前触点不在圆点附近
            drawLineToTouch = true;
            lastX = x;
            lastY = y;
          }
        }
        break;
      case MotionEvent.ACTION_UP:
        stopInput = true;
        // The dot under the finger on lift is looked up but never added, because stopInput skips
        // the selection block below.
        point = pointAt(x, y);
        inputting = false;
        LogUtil.info(this, "onTouchEvent",
            "---> ACTION_UP : mInputing = " + inputting);
        break;
      default:
        break;
    }

    if (!stopInput && inputting && point != null) {
      int pointState = getPointState(point);
      // When the finger passes back over an earlier dot, nothing is added, but the trailing
      // segment keeps following the finger.
      if (pointState == 2) {
        drawLineToTouch = true;
        lastX = x;
        lastY = y;
      } else if (pointState == 0) {
        point.state = 1;
        // A new dot is marked selected, given a random size between 0.5 and 0.9, and appended to
        // the path.
        point.setScale(getRandom());
        addPoint(point);
      }
    }

    if (stopInput) {
      int count = selectedPoints.size();
      LogUtil.info(this, "onTouchEvent", "selectCount=" + count);
      if (count == 1) {
        // 只连接了一个点就没有讨论的必要了，所以重置
        reset();
      } else if (count > 1 && listener != null) {
        // Input stays disabled until the caller clears the view, for example with
        // showErrorAndClear or clearPassword. With no listener set, the path stays on screen and
        // input stays enabled.
        setInputable(false);
        listener.onInput(getIndexString());
      }
    }
    postInvalidate();
    return true;
  }

  /**
   * Every chosen dot switches to the error state, so both the dots and the segments leaving them
   * use the error bitmaps until the clear runs.
   */
  public void showErrorAndClear(long delay) {
    for (PatternPoint p : selectedPoints) {
      p.state = 2;
    }
    clearWithDelay(delay);
  }

  /**
   * The lock screen's name for clearWithDelay.
   */
  public void resetDelayed(long delay) {
    clearWithDelay(delay);
  }

  /**
   * The lock screen's name for showErrorAndClear.
   */
  public void showErrorAndResetDelayed(long delay) {
    showErrorAndClear(delay);
  }

  public void setInputable(boolean enable) {
    inputEnabled = enable;
  }

  public void clearPassword() {
    clearWithDelay(0);
  }

  /**
   * A delay above 1 ms schedules a fresh PatternRefreshTask on the shared timer, replacing any
   * earlier one, and raises the next path frame's alpha to 130. A shorter delay resets at once.
   */
  public void clearWithDelay(long delay) {
    if (delay > 1) {
      if (clearTask != null) {
        clearTask.cancel();
        LogUtil.verbose(LockPatternView.this, "clearPassword", "task cancel()");
      }
      // A cancelled or already-run TimerTask cannot be scheduled again by java.util.Timer, so a
      // new task is created each time.
      clearTask = new PatternRefreshTask(LockPatternView.this);

      pathAlpha = 130;
      postInvalidate();

      LogUtil.verbose(LockPatternView.this, "clearPassword", "schedule(" + delay + ")");
      timer.schedule(clearTask, delay);
    } else {
      reset();
      postInvalidate();
    }
  }

}
