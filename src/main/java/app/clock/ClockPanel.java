package app.clock;

import matti.geom.Circle;
import matti.geom.IntPoint;
import matti.geom.Point;
import matti.geom.Rect;
import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.FrameStyle;
import matti.gui.Graphics2;
import matti.gui.Image2;
import matti.gui.control.MouseEvent;
import matti.gui.control.SpinListener;
import matti.gui.label.Label;
import matti.widget.TitleToggle;

public class ClockPanel extends ClockBase implements SpinListener {
  /**
   * All three fonts are built once per panel with style 1; only the family and the point size
   * differ.
   */
  Font2 bigFont = new Font2("TimesRoman", 1, 40);
  Font2 ampmFont = new Font2("TimesRoman", 1, 24);
  Font2 labelFont = new Font2("Helvetica", 1, 13);

  /**
   * Not initialized here, so this and faceBounds stay null until assigned.
   */
  Image2 backgroundImage;
  Rect faceBounds;
  Point digitPositionsMarker;

  /**
   * hours is 1..12 and pm tells the half of the day, so 12 with pm false is midnight.
   */
  int hours = 1, minutes = 0, seconds = 0;
  boolean pm = false;

  /**
   * Where draw put the hour, minute, second and am/pm groups (left and width), and the rows of the
   * up and down arrows, for mousePressed to find the group hit.
   */
  int[] groupLeft = new int[4], groupWidth = new int[4];
  int upTop, downTop, arrowHeight = 10;

  public int getHour() {
    return hours;
  }

  public int getMinute() {
    return minutes;
  }

  public int getSecond() {
    return seconds;
  }

  /**
   * "am" or "pm".
   */
  public String getAmPm() {
    return pm ? "pm" : "am";
  }

  /**
   * Any text other than "pm" (in any case) sets am.
   */
  public void setAmPm(String amPm) {
    pm = "pm".equalsIgnoreCase(amPm);
  }

  public int getMinuteStep() {
    return minuteStep;
  }

  public void setMinuteStep(int step) {
    minuteStep = step;
  }

  /**
   * While ClockApplet's "Show current time" is ticked, the hour is the hour of the day: 0 is 12
   * am, 12 is 12 pm and 13..23 are 1..11 pm. Otherwise it may come from the face clock, which
   * knows no half of the day and counts 11, 0 (or 12), 1: passing between 11 and 12 switches am
   * and pm, as the arrows do; 1..11 otherwise, and 12 on a clock at 12, keep the half; 0 or 12
   * after 1..10, and 13..23, are read as the hour of the day.
   */
  public void setHour(int newHour, boolean attemptRepaint) {
    int hour = (newHour + 11) % 12 + 1;
    if (applet.currentTimeCheckbox != null && applet.currentTimeCheckbox.isChecked() || newHour > 12
        || hour == 12 && hours < 11)
      pm = newHour >= 12;
    else if (hours == 11 && hour == 12 || hours == 12 && hour == 11)
      pm = !pm;
    hours = hour;
    if (attemptRepaint)
      redraw();
  }

  public void setMinute(int newMinute, boolean attemptRepaint) {
    minutes = newMinute;
    if (attemptRepaint)
      redraw();
  }

  public void setSecond(int newSecond, boolean attemptRepaint) {
    seconds = newSecond;
    if (attemptRepaint)
      redraw();
  }

  /**
   * Steps past 11 to 12 switch am and pm, and 12 is followed by 1.
   */
  protected void incrementHour(int step) {
    for (int i = 0; i < step; i++) {
      hours++;
      if (hours == 12)
        pm = !pm;
      else if (hours == 13)
        hours = 1;
    }
  }

  protected void decrementHour(int step) {
    for (int i = 0; i < step; i++) {
      if (hours == 12)
        pm = !pm;
      hours--;
      if (hours == 0)
        hours = 12;
    }
  }

  /**
   * Carries one hour, for example 58 plus 5 gives minute 3 of the next hour.
   */
  protected void incrementMinute(int step) {
    minutes += step;
    if (minutes >= 60) {
      minutes -= 60;
      incrementHour(1);
    }
  }

  protected void decrementMinute(int step) {
    minutes -= step;
    if (minutes < 0) {
      minutes += 60;
      decrementHour(1);
    }
  }

  private final String twoDigits(int n) {
    return n < 10 ? "0" + n : "" + n;
  }

  /**
   * The time is drawn as h:mm, or h:mm:ss with seconds shown, followed by AM or PM, centred on a
   * white display. An editable clock has an up arrow above and a down arrow below each group.
   */
  public void draw(Graphics2 g) {
    g.setColor(Color2.BACKGROUND);
    g.fillRect(0, 0, width, height);
    int margin = 10;
    g.setColor(Color2.WHITE);
    g.fillRect(margin, margin, width - 2 * margin, height - 2 * margin);
    g.setColor(Color2.BORDER);
    g.drawLine(margin, margin, width - margin, margin);
    g.drawLine(margin, height - margin, width - margin, height - margin);
    g.drawLine(margin, margin, margin, height - margin);
    g.drawLine(width - margin, margin, width - margin, height - margin);

    String[] groups = { "" + hours, twoDigits(minutes), twoDigits(seconds), pm ? "PM" : "AM" };
    g.setFont(bigFont);
    int colon = g.stringWidth(":"), gap = 8;
    int total = g.stringWidth(groups[0]) + colon + g.stringWidth(groups[1]);
    if (secondsShown)
      total += colon + g.stringWidth(groups[2]);
    g.setFont(ampmFont);
    total += gap + g.stringWidth(groups[3]);

    g.setFont(bigFont);
    int ascent = g.getAscent();
    int baseline = (height + ascent) / 2;
    upTop = baseline - ascent - arrowHeight - 4;
    downTop = baseline + 6;
    int x = (width - total) / 2;
    g.setColor(Color2.BLACK);
    for (int i = 0; i < 3; i++) {
      if (i == 2 && !secondsShown)
        continue;
      if (i > 0) {
        g.drawString(":", x, baseline);
        x += colon;
      }
      groupLeft[i] = x;
      groupWidth[i] = g.stringWidth(groups[i]);
      g.drawString(groups[i], x, baseline);
      x += groupWidth[i];
    }
    g.setFont(ampmFont);
    x += gap;
    groupLeft[3] = x;
    groupWidth[3] = g.stringWidth(groups[3]);
    g.drawString(groups[3], x, baseline);

    if (editable) {
      g.setColor(Color2.ACCENT);
      for (int i = 0; i < 4; i++) {
        if (i == 2 && !secondsShown)
          continue;
        int cx = groupLeft[i] + groupWidth[i] / 2;
        // Each arrow is a triangle arrowHeight high, drawn one row at a time.
        for (int r = 0; r < arrowHeight; r++) {
          g.drawLine(cx - r, upTop + r, cx + r, upTop + r);
          g.drawLine(cx - r, downTop + arrowHeight - 1 - r, cx + r, downTop + arrowHeight - 1 - r);
        }
      }
    }
  }

  /**
   * An up or down arrow moves its group: hours by the hour step, minutes by the minute step,
   * seconds by one, and the am/pm arrows switch the half of the day. The change goes to the
   * applet, which copies it to a linked clock.
   */
  public void mousePressed(IntPoint mouse) {
    if (!editable)
      return;
    boolean up = mouse.y >= upTop && mouse.y < upTop + arrowHeight;
    boolean down = mouse.y >= downTop && mouse.y < downTop + arrowHeight;
    if (!up && !down)
      return;
    for (int i = 0; i < 4; i++) {
      if (i == 2 && !secondsShown)
        continue;
      if (mouse.x >= groupLeft[i] - arrowHeight && mouse.x <= groupLeft[i] + groupWidth[i] + arrowHeight) {
        if (i == 0) {
          if (up)
            incrementHour(hourStep);
          else
            decrementHour(hourStep);
        } else if (i == 1) {
          if (up)
            incrementMinute(minuteStep);
          else
            decrementMinute(minuteStep);
        } else if (i == 2) {
          seconds += up ? 1 : -1;
          if (seconds >= 60) {
            seconds -= 60;
            incrementMinute(1);
          } else if (seconds < 0) {
            seconds += 60;
            decrementMinute(1);
          }
        } else
          pm = !pm;
        applet.syncClocks(this);
        redraw();
        return;
      }
    }
  }

  public ClockPanel(ClockApplet applet) {
    super(applet);
  }
}
