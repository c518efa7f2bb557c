/*
 * Plots one or more series of x,y points as round markers on a Swing panel, with optional axes,
 * ticks, grid and labels, and lets the user drag a point of the active series up or down. The
 * panel turns graph coordinates into panel pixels with one affine transform. calculateAffine
 * builds that transform, and drawAxis paints the axes once onto a cached image. Both run inside
 * paintComponent only while refreshAffine is true, which holds at construction and is set again by
 * a resize. A mouse press picks a marker of the active series, a drag changes that marker's y
 * value within the visible range, and each change is reported to the single GPObserver. The gp_
 * setters report their changes as PropertyChangeEvents.
 */
package alleVel;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Paint;
import java.awt.geom.AffineTransform;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;
import java.awt.geom.NoninvertibleTransformException;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.border.LineBorder;

/**
 * A widget for displaying graphical information
 */
public class GraphPanel extends JPanel {

    // Interfaces

    static public interface GPObserver {
        /**
         * Called by gpMousePressed when a marker of the active set is hit, and by gpMouseDragged
         * on each drag step while one is selected; x and y are that marker's graph coordinates.
         */
        public void notifyPointChanged (int set, int point, double x, double y);
    }

    // Inner classes

    private class Marker {
        /**
         * Holds the point passed in by reference, so setX and setY change that same Point2D
         * object.
         */
        Point2D.Double center;
        /**
         * Stays null until draw runs; both contains methods read it, so hit tests need at least
         * one draw first.
         */
        Ellipse2D.Double circle;
        /**
         * Used as the full width and height of the ellipse; draw shifts the ellipse by half of
         * each to centre it.
         */
        private double xradius = 5;
        private double yradius = 5;
        public Marker(Point2D.Double p) {
            super();
            setCenter(p);
        }
        public Marker (double x, double y) {
            this(new Point2D.Double(x,y));
        }
        /**
        * Draw the marker on the passed <code>Graphics2D</code> and store
        * an <code>Ellipse2D.Double</code> representing it for hit detection.
        */
        public void draw (Graphics2D display, double xrad, double yrad) {
            xradius = xrad;
            yradius = yrad;
            // Example: center (10, 20) with xrad 4 and yrad 2 gives an ellipse at (8, 19) of size
            // 4 by 2. It is built in graph units, because paintComponent draws under the graph
            // transform.
            circle = new Ellipse2D.Double(
                                center.x - (xradius / 2),
                                center.y - (yradius / 2),
                                xradius,
                                yradius);
            display.fill(circle);
        }

        public Point2D.Double getCenter() {
            return center;
        }
        public void setCenter(Point2D.Double c) {
            center = c;
        }
        public void setX (double x) {
            center.x = x;
        }
        public void setY (double y) {
            center.y = y;
        }
        public double getX () {
            return center.x;
        }
        public double getY () {
            return center.y;
        }
        /**
         * The circle is in graph coordinates, so callers must pass a point already mapped back
         * from pixels.
         */
        public boolean contains (double x, double y) {
            return circle.contains(x,y);
        }
        public boolean contains (Point2D.Double p) {
            return circle.contains(p);
        }
    }

    // Private members

    protected GPObserver theObserver;

    /**
     * Each element is a Marker[] for one series; its index is the set number used for curve
     * colour, gp_activeCurve and observer calls.
     */
    private Vector dataSet = new Vector();

    /**
     * These start at 0, so the data range always includes the origin. addDataSet only widens them,
     * across all sets; updateDataSet and dragging leave them as they are.
     */
    private double dataMinX = 0,  dataMinY = 0,  dataMaxX = 0,  dataMaxY = 0;

    /**
     * Marker selected by the user to move
     */
    private int selectedSet = -1;
    /**
     * Both are -1 when no marker is held; gpMousePressed sets them on a hit and gpMouseReleased
     * clears them.
     */
    private int selectedPoint = -1;

    /**
     * The visible range in graph units and the pixels per graph unit on each axis, filled in by
     * calculateAffine.
     */
    private double graphMaxX,  graphMaxY,  graphMinX,  graphMinY,  xScale,  yScale;

    /**
     * Maps graph coordinates to pixels inside the border insets; it is null until the first paint
     * runs calculateAffine.
     */
    protected AffineTransform affine;

    /* Sizes in absolute coordinates */
    private double xTickSize,  yTickSize,  xdotSize,  ydotSize,  lineWidth;

    /* Cached background image with the axis drawn on it. */
    protected BufferedImage axisImage;

    /* True if the affine transform needs updating. */
    private boolean refreshAffine = true;


    // Properties


    protected Paint gp_curveColors[] = {
                       Color.red, Color.blue, Color.green
                   },  gp_axisColor = Color.black,  gp_gridColor = Color.lightGray;
    protected String gp_yLabel = new String("Y Label"),  gp_xLabel = new String("X Label");
    /**
     * gp_onlyShowUpperRightQuadrant is also cleared by addDataSet when any value is negative.
     */
    protected boolean gp_onlyShowUpperRightQuadrant = true,  gp_onlyShowIntegerNumbers = true,  gp_showAxis = true,  gp_showGrid = false,  gp_connectDots = true,  gp_autoScale = true;
    /**
     * These bounds are used only when gp_autoScale is false.
     */
    protected double gp_graphMaxX = 100,  gp_graphMinX = -100,  gp_graphMaxY = 100,  gp_graphMinY = -100;
    /**
     * Index of the series that is drawn at full marker size and that the mouse can pick; an index
     * outside the data sets means no series is active.
     */
    protected int gp_activeCurve = 0;
    /**
     * Divisor in computeTickValue that gives the rough tick step before rounding; it is a double,
     * so fractions are allowed.
     */
    protected double gp_numTicks = 10;

    /**
     * Only one observer is kept; a new call replaces the previous one.
     */
    public void setObserver(GPObserver o) {
        theObserver = o;
    }

    public GraphPanel() {
        super();
        // Registers the listeners that repaint the panel, rebuild the transform on resize and
        // handle the mouse.
        initComponents();
    }

    /**
     * Adds a data set containing x,y pairs to the graph
     */
    public boolean addDataSet(double[][] data) {
        // Each row must hold exactly two values, x then y. A bad row returns false without storing
        // the set, but rows before it have already widened the data bounds. Example: [[1, 2], [-3,
        // 4]] sets dataMinX to -3 and stores a two-marker set.
        Marker markers[] = new Marker[data.length];
        for (int i = 0; i < data.length; i++) {
            if (data[i].length != 2) {
                System.out.println("Illegal data set");
                return false;
            }
            if (data[i][0] < dataMinX) {
                dataMinX = data[i][0];
            }
            if (data[i][0] > dataMaxX) {
                dataMaxX = data[i][0];
            }
            if (data[i][1] < dataMinY) {
                dataMinY = data[i][1];
            }
            if (data[i][1] > dataMaxY) {
                dataMaxY = data[i][1];
            }
            // If any of the first or second members of the data set
            // are negative, we plot all four quadrants, otherwise we
            // only plot the first.
            if (dataMinX < 0 || dataMinY < 0) {
                gp_onlyShowUpperRightQuadrant = false;
            }
            markers[i] = new Marker(data[i][0], data[i][1]);
        }
        // The new set's index is the number of sets stored before the call.
        dataSet.add(markers);
        return true;
    }

    /**
     * Replaces one of the data sets with a new data set
     */
    public void updateDataSet(double[][] data, int set) {
        // A set index at or beyond the number of stored sets is ignored.
        if (dataSet.size() <= set) {
            return;
        }
        Marker markers[] = (Marker[]) dataSet.elementAt(set);
        // The marker count stays as it was: data needs at least as many rows as the set has
        // markers, and extra rows are ignored. Data bounds are not updated and no repaint is
        // requested here.
        for (int i = 0; i < markers.length; i++) {
            markers[i].setX(data[i][0]);
            markers[i].setY(data[i][1]);
        }
    }

    // Property methods

    public boolean getGp_onlyShowUpperRightQuadrant() {
        return gp_onlyShowUpperRightQuadrant;
    }

    public void setGp_onlyShowUpperRightQuadrant(boolean b) {
        boolean old = gp_onlyShowUpperRightQuadrant;
        gp_onlyShowUpperRightQuadrant = b;
        // PropertyChangeSupport sends nothing when the old and new values are equal, so setting
        // the same value again notifies no one.
        propertySupport.firePropertyChange(PROP_ONLY_SHOW_URQ, old, gp_onlyShowUpperRightQuadrant);
    }

    public boolean getGp_onlyShowIntegerNumbers() {
        return gp_onlyShowIntegerNumbers;
    }

    public void setGp_onlyShowIntegerNumbers(boolean b) {
        boolean old = gp_onlyShowIntegerNumbers;
        gp_onlyShowIntegerNumbers = b;
        propertySupport.firePropertyChange(PROP_ONLY_SHOW_INTS, old, gp_onlyShowIntegerNumbers);
    }

    public boolean getGp_showAxis() {
        return gp_showAxis;
    }

    public void setGp_showAxis(boolean b) {
        boolean old = gp_showAxis;
        gp_showAxis = b;
        propertySupport.firePropertyChange(PROP_SHOW_AXIS, old, gp_showAxis);
    }

    public boolean getGp_autoScale() {
        return gp_autoScale;
    }

    public void setGp_autoScale(boolean b) {
        boolean old = gp_autoScale;
        gp_autoScale = b;
        propertySupport.firePropertyChange(PROP_AUTO_SCALE, old, gp_autoScale);
    }

    public double getGp_graphMaxX() {
        return gp_graphMaxX;
    }

    public void setGp_graphMaxX(double d) {
        double old = gp_graphMaxX;
        gp_graphMaxX = d;
        // Double values are boxed because this form of firePropertyChange takes objects.
        propertySupport.firePropertyChange(PROP_GRAPH_MAX_X, new Double(old), new Double(gp_graphMaxX));
    }

    public double getGp_graphMinX() {
        return gp_graphMinX;
    }

    public void setGp_graphMinX(double d) {
        double old = gp_graphMinX;
        gp_graphMinX = d;
        propertySupport.firePropertyChange(PROP_GRAPH_MIN_X, new Double(old), new Double(gp_graphMinX));
    }

    public double getGp_graphMaxY() {
        return gp_graphMaxY;
    }

    public void setGp_graphMaxY(double d) {
        double old = gp_graphMaxY;
        gp_graphMaxY = d;
        propertySupport.firePropertyChange(PROP_GRAPH_MAX_Y, new Double(old), new Double(gp_graphMaxY));
    }

    public double getGp_graphMinY() {
        return gp_graphMinY;
    }

    public void setGp_graphMinY(double d) {
        double old = gp_graphMinY;
        gp_graphMinY = d;
        propertySupport.firePropertyChange(PROP_GRAPH_MIN_Y, new Double(old), new Double(gp_graphMinY));
    }

    public int getGp_activeCurve() {
        return gp_activeCurve;
    }

    public void setGp_activeCurve(int i) {
        int old = gp_activeCurve;
        gp_activeCurve = i;
        propertySupport.firePropertyChange(PROP_ACTIVE_CURVE, old, gp_activeCurve);
    }

    public double getGp_numTicks() {
        return gp_numTicks;
    }

    public void setGp_numTicks(double n) {
        double old = gp_numTicks;
        gp_numTicks = n;
        propertySupport.firePropertyChange(PROP_NUM_TICKS, new Double(old), new Double(gp_numTicks));
    }

    public boolean getGp_connectDots() {
        return gp_connectDots;
    }

    public void setGp_connectDots(boolean b) {
        boolean old = gp_connectDots;
        gp_connectDots = b;
        propertySupport.firePropertyChange(PROP_CONNECT_DOTS, old, gp_connectDots);
    }

    public boolean getGp_showGrid() {
        return gp_showGrid;
    }

    public void setGp_showGrid(boolean b) {
        boolean old = gp_showGrid;
        gp_showGrid = b;
        propertySupport.firePropertyChange(PROP_SHOW_GRID, old, gp_showGrid);
    }

    public Paint[] getGp_curveColors() {
        // Returns a copy of the array, so callers cannot change the stored colours in place.
        Paint[] ret = new Paint[gp_curveColors.length];
        for (int i = 0; i < gp_curveColors.length; i++) {
            ret[i] = gp_curveColors[i];
        }
        return ret;
    }

    public void setGp_curveColors(Paint[] p) {
        Paint[] old = gp_curveColors;
        // Copies the caller's array. The event always has a new array object as its new value, so
        // it fires even when the colours match.
        gp_curveColors = new Paint[p.length];
        for (int i = 0; i < p.length; i++) {
            gp_curveColors[i] = p[i];
        }
        propertySupport.firePropertyChange(PROP_CURVE_COLORS, old, gp_curveColors);
    }

    public Paint getGp_axisColor() {
        return gp_axisColor;
    }

    public void setGp_axisColor(Paint p) {
        Paint old = gp_axisColor;
        gp_axisColor = p;
        propertySupport.firePropertyChange(PROP_AXIS_COLOR, old, gp_axisColor);
    }

    public Paint getGp_gridColor() {
        return gp_gridColor;
    }

    public void setGp_gridColor(Paint p) {
        Paint old = gp_gridColor;
        gp_gridColor = p;
        propertySupport.firePropertyChange(PROP_GRID_COLOR, old, gp_gridColor);
    }

    public String getGp_yLabel() {
        // Returns a new String object each time.
        return new String(gp_yLabel);
    }

    public void setGp_yLabel(String s) {
        String old = gp_yLabel;
        gp_yLabel = new String(s);
        propertySupport.firePropertyChange(PROP_Y_LABEL, old, gp_yLabel);
    }

    public String getGp_xLabel() {
        return new String(gp_xLabel);
    }

    public void setGp_xLabel(String s) {
        String old = gp_xLabel;
        gp_xLabel = new String(s);
        propertySupport.firePropertyChange(PROP_X_LABEL, old, gp_xLabel);
    }

    private static final String PROP_CURVE_COLORS = "GP_CurveColors";
    private static final String PROP_ONLY_SHOW_URQ = "GP_OnlyShowUpperRightQuadrant";
    private static final String PROP_ONLY_SHOW_INTS = "GP_OnlyShowIntegerNumbers";
    private static final String PROP_SHOW_AXIS = "GP_ShowAxis";
    private static final String PROP_SHOW_GRID = "GP_ShowGrid";
    private static final String PROP_CONNECT_DOTS = "GP_ConnectDots";
    private static final String PROP_AUTO_SCALE = "GP_AutoScale";
    private static final String PROP_GRAPH_MAX_X = "GP_GraphMaxX";
    private static final String PROP_GRAPH_MIN_X = "GP_GraphMinX";
    private static final String PROP_GRAPH_MAX_Y = "GP_GraphMaxY";
    private static final String PROP_GRAPH_MIN_Y = "GP_GraphMinY";
    private static final String PROP_ACTIVE_CURVE = "GP_ActiveCurve";
    private static final String PROP_NUM_TICKS = "GP_NumTicks";
    private static final String PROP_AXIS_COLOR = "GP_AxisColor";
    private static final String PROP_GRID_COLOR = "GP_GridColor";
    private static final String PROP_Y_LABEL = "GP_YLabel";
    private static final String PROP_X_LABEL = "GP_XLabel";

    /**
     * Field initializers run before the constructor body, so this is set before any setter can
     * fire.
     */
    private PropertyChangeSupport propertySupport = new PropertyChangeSupport(this);

    /**
     * This overrides the component's own method, so listeners added here go to propertySupport and
     * receive the GP_ events fired by the setters.
     */
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        propertySupport.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        propertySupport.removePropertyChangeListener(listener);
    }

    // End Properties

    public void paintComponent(Graphics graphics) {
        super.paintComponent(graphics);
        Graphics2D display = (Graphics2D) graphics;
        AffineTransform displayTransform = display.getTransform();
        getBounds();
        // The drawing area is the panel size minus the border insets; the cached image and the
        // transform are sized to it.
        Insets i = getInsets();
        int pwidth = getWidth() - i.left - i.right;
        int pheight = getHeight() - i.top - i.bottom;
        // calculateAffine must run before drawAxis, because drawAxis uses affine, lineWidth, tick
        // sizes and the graph range. Outside a resize the cached image is reused, so property
        // changes alone do not redraw the axes.
        if (refreshAffine) {
            calculateAffine();
            axisImage = drawAxis(pwidth, pheight);
            refreshAffine = false;
        }
        // The image is drawn at the inset origin in plain pixel space, before the graph transform
        // is applied.
        display.drawImage(axisImage, null, i.left, i.top);
        // The translate comes first, so a graph point goes through affine to content pixels and is
        // then moved past the border.
        display.translate(i.left, i.top);
        display.transform(affine);
        // lineWidth is in graph units and scales to about one pixel under the transform.
        display.setStroke(new BasicStroke((float) lineWidth,
                          BasicStroke.CAP_ROUND,
                          BasicStroke.JOIN_ROUND));
        /* Do the dots first */
        for (int set = 0; set < dataSet.size(); set++) {
            // Inactive sets are drawn first so the active set is painted on top of them.
            if (set != gp_activeCurve) {
                // Colours cycle by set index; with the default three colours, set 3 is drawn red
                // like set 0.
                display.setPaint(gp_curveColors[set % gp_curveColors.length]);
                Marker markers[] = (Marker[]) dataSet.elementAt(set);
                for (int point = 0; point < markers.length; point++) {
                    // Inactive markers get a quarter of the active marker size, which also makes
                    // their hit circles small.
                    markers[point].draw(display, xdotSize / 4, ydotSize / 4);
                    // Each point after the first is joined to the one before it, in array order.
                    if (point > 0 && gp_connectDots) {
                        display.draw(new Line2D.Double(
                                    markers[point - 1].getCenter(),
                                    markers[point].getCenter()
                                     ));
                    }
                }
            }
        }
        /* Draw the active set larger */
        if (gp_activeCurve >= 0 && gp_activeCurve < dataSet.size()) {
            display.setPaint(gp_curveColors[gp_activeCurve % gp_curveColors.length]);
            Marker markers[] = (Marker[]) dataSet.elementAt(gp_activeCurve);
            for (int point = 0; point < markers.length; point++) {
                markers[point].draw(display, xdotSize, ydotSize);
                if (point > 0 && gp_connectDots) {
                    display.draw(new Line2D.Double(
                                markers[point - 1].getCenter(),
                                markers[point].getCenter()
                                 ));
                }
            }
        }
        // Restores the caller's transform so the border and any children paint in normal pixel
        // space.
        display.setTransform(displayTransform);
    }

    /**
     * Calculate the affine transform needed to map our graph coordinates to
     * the display.
     */
    protected void calculateAffine() {
        Insets i = getInsets();
        int pwidth = getWidth() - i.left - i.right;
        int pheight = getHeight() - i.top - i.bottom;
        // In auto mode the data bounds are each multiplied by 1.2. Example: dataMaxX 50 gives
        // graphMaxX 60, while a bound of 0 stays 0, so no margin appears below zero.
        if (gp_autoScale) {            // From data set
            // Add a margin around the data
            graphMaxX = dataMaxX * 1.2;
            graphMaxY = dataMaxY * 1.2;
            graphMinX = dataMinX * 1.2;
            graphMinY = dataMinY * 1.2;
        } else {            // From properties
            // Reversed bounds are swapped in the gp_ fields themselves, with no property event.
            if (gp_graphMaxX < gp_graphMinX) {
                double tmpd = gp_graphMinX;
                gp_graphMinX = gp_graphMaxX;
                gp_graphMaxX = tmpd;
            }
            if (gp_graphMaxY < gp_graphMinY) {
                double tmpd = gp_graphMinY;
                gp_graphMinY = gp_graphMaxY;
                gp_graphMaxY = tmpd;
            }
            graphMaxX = gp_graphMaxX;
            graphMaxY = gp_graphMaxY;
            graphMinX = gp_graphMinX;
            graphMinY = gp_graphMinY;
        }
        // Pixels per graph unit. Example: content width 400 over the range -100 to 100 gives
        // xScale 2.
        xScale = pwidth / (graphMaxX - graphMinX);
        yScale = pheight / (graphMaxY - graphMinY);
        affine = AffineTransform.getScaleInstance(xScale, yScale);
        // Concatenation applies the steps right to left: shift by the minimums, flip y within the
        // range height, then scale. Example with range -100 to 100 on both axes and content 400 by
        // 300: (0, 0) shifts to (100, 100), flips to (100, 100) and scales to (200, 150), the
        // centre; (-100, 100) ends at (0, 0), the top-left.
        AffineTransform lower = new AffineTransform(1.0, 0.0, 0.0, -1.0, 0.0, graphMaxY - graphMinY);
        affine.concatenate(lower);
        AffineTransform raise = AffineTransform.getTranslateInstance(-graphMinX, -graphMinY);
        affine.concatenate(raise);
        // Lengths in absolute coordinates
        xTickSize = 5 / yScale;
        yTickSize = 5 / xScale;
        xdotSize = 9 / xScale;
        ydotSize = 9 / yScale;
        // Dividing by the larger scale keeps strokes about one pixel wide along the denser axis.
        lineWidth = 1 / Math.max(xScale, yScale);
    }

    /**
     * Draw the axis onto a backing image. */
    private BufferedImage drawAxis(int width, int height) {
        // Put the axis on a backing image.
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_BGR);
        // The image graphics' starting transform is kept as info and handed to drawStringOnGraph,
        // so text is drawn at normal pixel size and not scaled by affine.
        Graphics2D display = image.createGraphics();
        AffineTransform info = display.getTransform();
        display.setPaint(Color.white);
        display.fill(new Rectangle2D.Double(0, 0, width, height));
        // Set affine transform to match the AffineTransform that does the
        // mapping from our coordinates to the display.
        display.setTransform(affine);
        display.setStroke(new BasicStroke((float) lineWidth,
                          BasicStroke.CAP_ROUND,
                          BasicStroke.JOIN_ROUND));
        // Draw the axis
        if (gp_showAxis) {
            double xTickAt,
            yTickAt,
             i;
            // draw vertical ticks on the x axis
            if (gp_onlyShowUpperRightQuadrant) {
                // In upper-right mode the tick step is taken over 0 to max only, so the hidden
                // negative part does not widen the step.
                xTickAt = computeTickValue(0.0, graphMaxX);
            } else {
                xTickAt = computeTickValue(graphMinX, graphMaxX);
            }
            if (gp_onlyShowUpperRightQuadrant) {
                yTickAt = computeTickValue(0.0, graphMaxY);
            } else {
                yTickAt = computeTickValue(graphMinY, graphMaxY);
            }
            // Ticks start at 0 and step out to the positive edge; the negative side gets its own
            // loop below, which starts at 0 as well.
            for (i = 0.0; i < graphMaxX; i += xTickAt) {
                display.setPaint(gp_gridColor);
                if (gp_showGrid) {
                    if (gp_onlyShowUpperRightQuadrant) {
                        display.draw(new Line2D.Double(
                                             i, 0.0,
                                             i, graphMaxY
                                     ));
                    } else {
                        display.draw(new Line2D.Double(
                                             i, graphMinY,
                                             i, graphMaxY
                                     ));
                    }
                } else {
                    // Without a grid, each tick is a short stroke crossing the x axis, xTickSize
                    // above and below it.
                    display.draw(new Line2D.Double(
                                         i, -xTickSize,
                                         i, xTickSize
                                 ));
                }
                // Draw the tick labels
                display.setPaint(gp_axisColor);
                // JOIN_MITER marks the label as rotated, so x tick labels run vertically and end
                // at the tick.
                drawStringOnGraph(doubleToString(i) + " ",
                                  new Point2D.Double(i, 0.0), BasicStroke.JOIN_MITER, -0.3,
                                  info, display);
            }
            if (!gp_onlyShowUpperRightQuadrant) {
                for (i = 0.0; i > graphMinX; i -= xTickAt) {
                    display.setPaint(gp_gridColor);
                    if (gp_showGrid) {
                        display.draw(new Line2D.Double(
                                             i, graphMinY,
                                             i, graphMaxY
                                     ));
                    } else {
                        display.draw(new Line2D.Double(
                                             i, -xTickSize,
                                             i, xTickSize
                                     ));
                    }
                    // Draw the tick labels
                    display.setPaint(gp_axisColor);
                    drawStringOnGraph(doubleToString(i) + " ",
                                      new Point2D.Double(i, 0.0), BasicStroke.JOIN_MITER, -0.3,
                                      info, display);
                }
            }
            // draw horizontal ticks on the y axis
            for (i = 0.0; i < graphMaxY; i += yTickAt) {
                display.setPaint(gp_gridColor);
                if (gp_showGrid) {
                    if (gp_onlyShowUpperRightQuadrant) {
                        display.draw(new Line2D.Double(
                                             0.0, i,
                                             graphMaxX, i
                                     ));
                    } else {
                        display.draw(new Line2D.Double(
                                             graphMinX, i,
                                             graphMaxX, i
                                     ));
                    }
                } else {
                    display.draw(new Line2D.Double(
                                         -yTickSize, i,
                                         yTickSize, i
                                 ));
                }
                // Draw the tick labels
                display.setPaint(gp_axisColor);
                // JOIN_ROUND keeps y tick labels horizontal; they end at the axis, slightly below
                // the tick line.
                drawStringOnGraph(doubleToString(i) + " ",
                                  new Point2D.Double(0.0, i), BasicStroke.JOIN_ROUND, -0.7,
                                  info, display);
            }
            if (!gp_onlyShowUpperRightQuadrant) {
                for (i = 0.0; i > graphMinY; i -= yTickAt) {
                    display.setPaint(gp_gridColor);
                    if (gp_showGrid) {
                        display.draw(new Line2D.Double(
                                             graphMinX, i,
                                             graphMaxX, i
                                     ));
                    } else {
                        display.draw(new Line2D.Double(
                                             -yTickSize, i,
                                             yTickSize, i
                                     ));
                    }
                    // Draw the tick labels
                    display.setPaint(gp_axisColor);
                    drawStringOnGraph(doubleToString(i) + " ",
                                      new Point2D.Double(0.0, i), BasicStroke.JOIN_ROUND, -0.7,
                                      info, display);
                }
            }
            // draw x axis
            display.setPaint(gp_axisColor);
            // In upper-right mode the axes start at the origin, not at the range minimum.
            if (gp_onlyShowUpperRightQuadrant) {
                display.draw(new Line2D.Double(0.0, 0.0, graphMaxX, 0.0));
            } else {
                display.draw(new Line2D.Double(graphMinX, 0.0, graphMaxX, 0.0));
            }
            // draw y axis
            if (gp_onlyShowUpperRightQuadrant) {
                display.draw(new Line2D.Double(0.0, 0.0, 0.0, graphMaxY));
            } else {
                display.draw(new Line2D.Double(0.0, graphMinY, 0.0, graphMaxY));
            }
            // Draw axis labels
            display.setPaint(gp_axisColor);
            // Axis names sit at the middle of the positive range, not of the whole range. The y
            // name is rotated like the x tick labels.
            drawStringOnGraph(gp_xLabel,
                              new Point2D.Double(graphMaxX / 2, 0.0), BasicStroke.JOIN_ROUND, 1.5,
                              info, display);
            drawStringOnGraph(gp_yLabel,
                              new Point2D.Double(0.0, graphMaxY / 2), BasicStroke.JOIN_MITER, 2.0,
                              info, display);
        } else { // Just display a little dot
            // With the axis hidden, only a small outlined dot at the origin is drawn, the size of
            // an active marker.
            display.setPaint(Color.black);
            display.draw(new Ellipse2D.Double(
                                 0.0, 0.0,
                                 xdotSize, ydotSize
                         ));
        }
        // Restores the image's starting transform before the image is handed back for caching.
        display.setTransform(info);
        return image;
    }

    /**
     * Draws a string on the graph using the component's font and the given transform */
    private void drawStringOnGraph(String s, Point2D.Double p, int dir, double scale, AffineTransform a, Graphics2D displayGraphics) {
        // 1. Transform to component coordinates
        // 2. Get the font bounding box.
        // 3. Rotate if needed
        // 4. Translate to make room for the transformed text
        // 5. Display text
        // 6. Reset originals
        Font f = getFont();
        // Switches to the unscaled pixel transform so glyphs are not stretched or flipped by
        // affine; the anchor is mapped to pixels by hand on the next lines.
        AffineTransform old = displayGraphics.getTransform();
        displayGraphics.setTransform(a);          // display mode
        Point2D.Double component = new Point2D.Double();
        affine.transform(p, component);
        Rectangle2D.Float rect = (Rectangle2D.Float) f.getStringBounds(s, displayGraphics.getFontRenderContext());
        // dir is compared with the JOIN_MITER constant, which here only means draw rotated. After
        // turning minus 90 degrees about the anchor, the translate is in the turned frame: the
        // text is moved back by its width so it ends at the anchor, and across by scale times its
        // height.
        if (dir == BasicStroke.JOIN_MITER) {          // y direction
            displayGraphics.rotate(-Math.PI / 2, component.x, component.y);
            displayGraphics.translate(-rect.getWidth(), -scale * rect.getHeight());
            displayGraphics.drawString(s, (float) component.x, (float) component.y);
        } else {          // x direction
            // Horizontal text is moved left by its width so it ends at the anchor, and down by (1
            // + scale) heights. Example: scale -0.7 lowers y tick labels by 0.3 heights; scale 1.5
            // puts the x axis name 2.5 heights below the axis.
            displayGraphics.translate(-rect.getWidth(), (1.0 + scale) * rect.getHeight());
            displayGraphics.drawString(s, (float) component.x, (float) component.y);
        }
        displayGraphics.setTransform(old);
    }

    /**
     * Chooses a round tick value given min/max of the range we are working with
     */
    private double computeTickValue(double min, double max) {
        double power,
                std[] = {
                 1.0,
                 1.6,
                 2.0,
                 5.0
             };
        // The raw step is range divided by tick count. power is the decimal exponent:
        // floor(log10(inc)) for steps of 1 or more. Below 1 the second formula is used.
        double inc = Math.abs(max - min) / gp_numTicks;
        if (inc >= 1.0) {
            power = Math.floor(
                    Math.log(inc) / Math.log(10.0)
                    );
        } else {
            power = -Math.floor(
                    1.0 +
                    Math.log(1.0 / inc) / Math.log(10.0)
                    );
        }
        double previous = Math.pow(10.0, power),
                bestDelta = 10.0;
        int gotit = 0;
        // Scales the step by its power of ten, then snaps it to the nearest of 1, 1.6, 2 and 5.
        // Example: range 0 to 120 with 10 ticks gives 12, then 1.2, nearest 1, so the step is 10.
        // Range 0 to 360 gives 3.6, nearest 5, so the step is 50.
        inc /= previous;
        for (int i = 0; i < std.length; i++) {
            double delta = Math.abs(inc - std[i]);
            if (delta < bestDelta) {
                gotit = i;
                bestDelta = delta;
            }
        }
        // The chosen factor is scaled back up by the same power of ten.
        inc = std[gotit] * previous;
        return inc;
    }

    // Convert a double to a string

    public String doubleToString(double number) {
        // Special case for displaying without nasty decimal rounding issues
        if (gp_onlyShowIntegerNumbers) {
            // The cast cuts toward zero, so 2.9 prints "2", -2.9 prints "-2" and a tick at 0.5
            // prints "0".
            return Integer.toString((int) number);
        }
        final int digits = 3;
        // Use scientific notation at or above 10^3 and at or below 10^-3.

        final double zmax = 1.0e+3,
                zmin = 1.0e-3;

        StringBuffer ret = new StringBuffer();
        // rnd is the decimal exponent of the magnitude, found as in computeTickValue. For 0 the
        // else branch gives log of infinity, so rnd becomes negative infinity, which is tested
        // below.
        double mag = number, rnd;
        mag = Math.abs(mag);
        if (mag >= 1.0) {
            rnd = Math.floor(Math.log(mag) / Math.log(10.0));
        } else {
            rnd = -Math.floor(1.0 + Math.log(1.0 / mag) / Math.log(10.0));
        }
        double power = Math.pow(10.0, rnd);
        if (number < 0.0) {
            ret.append('-');
        }
        if (rnd == Double.NEGATIVE_INFINITY) {  // Actually 0.0
            ret.append("0");
        } else if (mag >= zmax || mag <= zmin) {
            String scientific = Double.toString(
                                        Math.rint(
                                                (mag / power) *
                                                Math.pow(10.0, digits - 1)
                                        ) / Math.pow(10.0, digits - 1)
                                        );
            ret.append(scientific.substring(0,
                    Math.min(digits + 1, scientific.length())));
            ret.append('E');
            ret.append((int) rnd);
        } else {
            // Rounds to three significant digits by scaling to a three-digit integer and back.
            // Example: 12.345 becomes 123.45, rounds to 123, then 1230 divided by 100 gives
            // "12.3".
            String decimal = Double.toString((mag / power) * Math.pow(10.0, digits - 1));
            rnd = Math.rint(Double.parseDouble(decimal)) * power;
            rnd /= Math.pow(10.0, digits - 1);
            decimal = Double.toString(rnd);
            int index = decimal.length(),
                    firstnonzero = -1;
            // Finds the decimal point and the first nonzero digit, so digits are counted from the
            // first significant one.
            for (int i = 0; i < decimal.length(); i++) {
                if (decimal.charAt(i) == '.') {
                    index = i;
                } else if (decimal.charAt(i) != '0' && firstnonzero == -1) {
                    firstnonzero = i;
                }
            }
            // When the point comes three or more places after the first nonzero digit, only the
            // whole part is kept. Example: "457.0" keeps "457".
            if (index == decimal.length() || index >= firstnonzero + digits) {
                ret.append(decimal.substring(firstnonzero, index));
                for (int i = digits; i < ret.length(); i++) {
                    ret.setCharAt(i, '0');
                }
            } else {
                // Otherwise the string is cut after three significant digits, plus one place for
                // the point when it falls inside them. Example: "12.3" is kept whole, and "0.5"
                // gives "0.5".
                ret.append(decimal.substring(0,
                        (firstnonzero < index
                         ? Math.min(firstnonzero + digits + 1, decimal.length())
                         : Math.min(firstnonzero + digits, decimal.length()))));
            }
        }
        return ret.toString();
    }

    private void initComponents() {
        // The 2-pixel border sets the insets that every size and mouse calculation here subtracts.
        setBorder(new LineBorder(Color.black, 2));
        setBackground(Color.white);
        addAncestorListener(new javax.swing.event.AncestorListener() {
            public void ancestorMoved(javax.swing.event.AncestorEvent evt) {
                ancestorForcePaint(evt);
            }

            public void ancestorAdded(javax.swing.event.AncestorEvent evt) {
                ancestorForcePaint(evt);
            }

            public void ancestorRemoved(javax.swing.event.AncestorEvent evt) {
                ancestorForcePaint(evt);
            }
        });

        addComponentListener(new java.awt.event.ComponentAdapter() {
            public void componentMoved(java.awt.event.ComponentEvent evt) {
                componentForcePaint(evt);
            }

            public void componentHidden(java.awt.event.ComponentEvent evt) {
                componentForcePaint(evt);
            }

            // Only a resize marks the transform and axis image for rebuilding; the other events
            // just repaint.
            public void componentResized(java.awt.event.ComponentEvent evt) {
                gpComponentResized(evt);
            }

            public void componentShown(java.awt.event.ComponentEvent evt) {
                componentForcePaint(evt);
            }

        });

        addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                focusForcePaint(evt);
            }

            public void focusLost(java.awt.event.FocusEvent evt) {
                focusForcePaint(evt);
            }

        });

        addHierarchyBoundsListener(new java.awt.event.HierarchyBoundsListener() {
            public void ancestorMoved(java.awt.event.HierarchyEvent evt) {
                hierarchyForcePaint(evt);
            }

            public void ancestorResized(java.awt.event.HierarchyEvent evt) {
                hierarchyForcePaint(evt);
            }

        });

        addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                gpMousePressed(evt);
            }

            public void mouseReleased(java.awt.event.MouseEvent evt) {
                gpMouseReleased(evt);
            }

        });

        addMouseMotionListener(new java.awt.event.MouseMotionAdapter() {
            public void mouseDragged(java.awt.event.MouseEvent evt) {
                gpMouseDragged(evt);
            }

        });

    }
    /**
     * VERTICAL and HORIZONTAL are not read anywhere in this class.
     */
    private static final int VERTICAL = 0,  HORIZONTAL = 1;

    final void componentForcePaint(java.awt.event.ComponentEvent evt) {
        repaint();
    }

    private void hierarchyForcePaint(java.awt.event.HierarchyEvent evt) {
        repaint();
    }

    private void ancestorForcePaint(javax.swing.event.AncestorEvent evt) {
        repaint();
    }

    final void focusForcePaint(java.awt.event.FocusEvent evt) {
        repaint();
    }

    /**
     * Setting the flag before repaint makes the next paintComponent rebuild the transform and axis
     * image at the new size.
     */
    final void gpComponentResized(java.awt.event.ComponentEvent evt) {
        refreshAffine = true;
        repaint();
    }

    /**
     * Releasing the button drops the selection, so later drags move nothing until a new press hits
     * a marker.
     */
    final void gpMouseReleased(java.awt.event.MouseEvent evt) {
        selectedSet = -1;
        selectedPoint = -1;
        repaint();
    }

    final void gpMousePressed(java.awt.event.MouseEvent evt) {
        // Subtracting the insets gives content pixels, and the inverse transform turns them into
        // graph units, written back into the same point.
        Point2D.Double m = new Point2D.Double(evt.getX() - getInsets().left, evt.getY() - getInsets().top);
        try {
            affine.inverseTransform(m, m);
        } catch (NoninvertibleTransformException e) {
        }
        // Only the active set can be picked.
        int set = gp_activeCurve;
        // No active data set to pick from
        if (set < 0 || set >= dataSet.size()) {
            return;
        }
        Marker markers[] = (Marker[]) dataSet.elementAt(set);
        // The loop does not stop at the first hit. When markers overlap, the last one hit stays
        // selected, and the observer hears about each hit. Hit circles come from the last paint,
        // so active markers are matched at their full 9-pixel size.
        for (int point = 0; point < markers.length; point++) {
            if (markers[point].contains(m)) {
                selectedPoint = point;
                selectedSet = set;
                // Make some kind of notification
                if (theObserver != null) {
                    theObserver.notifyPointChanged(selectedSet, selectedPoint,
                            markers[selectedPoint].getX(), markers[selectedPoint].getY());
                }
            }
        }
    }

    final void gpMouseDragged(java.awt.event.MouseEvent evt) {
        Point2D.Double m = new Point2D.Double(evt.getX() - getInsets().left, evt.getY() - getInsets().top);
        try {
            affine.inverseTransform(m, m);
        } catch (NoninvertibleTransformException e) {
        }
        // Only y is taken from the mouse; the marker's x never changes while dragging. The clamp
        // uses the range from the last calculateAffine. Example: in upper-right mode a drag to y =
        // -3 stores 0.
        double ny = m.y;
        if (gp_onlyShowUpperRightQuadrant) {
            if (ny < 0.0) {
                ny = 0.0;
            } else if (ny > graphMaxY) {
                ny = graphMaxY;
            }
        } else {
            if (ny < graphMinY) {
                ny = graphMinY;
            } else if (ny > graphMaxY) {
                ny = graphMaxY;
            }
        }
        // Drags with nothing selected change nothing and do not repaint.
        if (selectedSet != -1 && selectedPoint != -1) {
            Marker markers[] = (Marker[]) dataSet.elementAt(selectedSet);
            markers[selectedPoint].setY(ny);
            // Make some kind of notification
            if (theObserver != null) {
                theObserver.notifyPointChanged(selectedSet, selectedPoint,
                        markers[selectedPoint].getX(), markers[selectedPoint].getY());
            }
            repaint();
        }
    }

}
