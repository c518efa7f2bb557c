/*
 * Applet that lets a user edit four per-ink tone curves (cyan, magenta, yellow, black) and post
 * them to the host it was loaded from. init reads labels, each plane's gamma and ink limit, and 17
 * X/Y points per plane from applet parameters, and stores the raw points in colorData. It then
 * gives a gamma- and ink-limit-scaled copy of each plane to a GraphPanel for display. Edits come
 * from the gamma and ink-limit sliders or text fields, from the mismatch combo box, and from point
 * drags that the graph reports through notifyPointChanged, which converts displayed values back to
 * raw. currentColor selects the plane that every slider and field acts on, so it must be set
 * before those setters run. Undo and redo keep whole snapshots (four plane copies plus the
 * mismatch mode) on two stacks; the undo base is saved at the end of init and after each printer
 * update.
 */
package alleVel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Paint;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.EmptyStackException;
import java.util.Stack;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.border.LineBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

//This is the TRC applet.  The applet is based around
//the GraphPanel which is used to display the lookup tables.
//The values for the lookup tables are read from the applet
//parameters when the applet is started.
public class AccXESAlleVel extends JApplet implements GraphPanel.GPObserver {

    /**
     * Number of control points per curve; each colorData array, the parameter loops in init and
     * the query built in sendUpdatedDataToPrinter all run over this many points.
     */
    protected final int NUMXYPOINTS=17;
    /**
     * Per-plane state: labels, gamma, ink limit, and two parallel point tables. data holds what is
     * sent to the printer and displayedData holds what the graph draws; the two compute methods
     * below keep them in step.
     */
    protected class colorData {
        public String nameString;
        public String gammaString;
        public String inkLimitString;
        /**
         * Row j is one control point: column 0 is the input (X), column 1 the raw output (Y),
         * nominally 0 to 255.
         */
        public double[][] data=new double[NUMXYPOINTS][2];
        /**
         * Same layout as data, but Y is data's Y after applying 1/gamma and the ink limit scale;
         * this array object itself is handed to the graph.
         */
        public double[][] displayedData=new double[NUMXYPOINTS][2];
        public double gamma;
        /**
         * Percent of full output, kept between MININKLIMIT and MAXINKLIMIT by setInkLimit.
         */
        public double inkLimit;
        public JRadioButton button;
        public colorData() {}
        /**
         * Deep-copies every field except button into this instance and returns this, so new
         * colorData().copy(x) yields an independent snapshot for the undo and redo stacks;
         * restored snapshots therefore carry a null button, which nothing after init reads.
         */
        public colorData copy(colorData copyFrom) {
            int i,j;
            nameString=new String(copyFrom.nameString);
            gammaString=new String(copyFrom.gammaString);
            inkLimitString=new String(copyFrom.inkLimitString);
            gamma=copyFrom.gamma;
            inkLimit=copyFrom.inkLimit;
            for(i=0;i<copyFrom.data.length;i++) {
                for(j=0;j<copyFrom.data[i].length;j++) {
                    data[i][j]=copyFrom.data[i][j];
                    displayedData[i][j]=copyFrom.displayedData[i][j];
                }
            }
            return this;
        }
        public void computeDisplayedDataFromRaw() {
            // m is the output reached when raw Y is 255, i.e. the ink limit percentage of full
            // scale; a limit of 50 gives 127.5.
            double m=(inkLimit/100)*255;
            double dgamma=1/gamma;
            int i;
            for(i=0;i<data.length;i++) {
                displayedData[i][0]=data[i][0];
                // Worked example with gamma 2.0 and ink limit 50: raw Y 63.75 gives 63.75/255 =
                // 0.25, to the power 0.5 is 0.5, times 127.5 gives 63.75; raw Y 255 gives 127.5. X
                // is copied unchanged.
                displayedData[i][1]=m*Math.pow(data[i][1]/255,dgamma);
                if(displayedData[i][1]>255)
                    displayedData[i][1]=255;
                else if(!(displayedData[i][1]>=0))
                    displayedData[i][1]=0;
            }
        }
        /**
         * Inverse of computeDisplayedDataFromRaw for one point: raw Y = 255 *
         * (100*Y/(255*inkLimit))^gamma, written with exp and log. With gamma 2.0 and ink limit 50,
         * displayed Y 63.75 gives 0.5, squared 0.25, times 255 is 63.75, matching the forward
         * example. X is stored as given. Returns true only when the whole-number part of raw Y
         * changes, so sub-unit drags do not count as an edit.
         */
        public boolean computeRawDataFromDisplayed(int point,double X,double Y) {
            double oldY=data[point][1];
            data[point][0]=X;
            // A displayed Y of 0 makes log return negative infinity and exp of that return 0, so
            // it maps to raw 0.
            data[point][1]=255*Math.pow(Math.E,gamma*Math.log(100*Y/(255*inkLimit)));
            if(data[point][1]>255)
                data[point][1]=255;
            else if(data[point][1]<0)
                data[point][1]=0;
            // The int casts truncate, so a move from 100.2 to 100.9 counts as unchanged while
            // 100.9 to 101.0 counts as a change.
            if((int)oldY==(int)(data[point][1]))
                return false;
            else
                return true;
        }
    }

    /**
     * Gamma bounds enforced by setGamma; the gamma slider covers the same range in tenths, 5 to
     * 22.
     */
    protected final double MAXGAMMA=2.2;
    protected final double DEFAULTGAMMA=1.0;
    protected final double MINGAMMA=0.5;

    /**
     * Ink limit bounds in percent, enforced by setInkLimit; 1 is the floor even though the ink
     * slider can reach 0.
     */
    protected final double MAXINKLIMIT=100;
    protected final double DEFAULTINKLIMIT=100;
    protected final double MININKLIMIT=1;

    /**
     * Index i in colorPlanes, colorPlanesAbbr, curveColors, foregroundColors, currentColorData and
     * the graph's data sets always refers to the same plane; full names build label parameter
     * names, while abbreviations build value parameter names and printer query keys.
     */
    protected final String[] colorPlanes={"Cyan","Magenta","Yellow","Black"};
    protected final String[] colorPlanesAbbr={"c","m","y","k"};
    /**
     * Full plane name that setGamma, setInkLimit and setCurrentColor match against colorPlanes to
     * find the plane being edited; while it is null, setGamma and setInkLimit do nothing.
     */
    protected String currentColor;
    private Color myYellow=new Color(255,220,0);

    /**
     * Curve colors for the graph and radio button backgrounds; foregroundColors gives readable
     * button text on each, white only on black.
     */
    protected final Paint[] curveColors={Color.cyan,Color.magenta,myYellow,Color.black};
    protected final Paint[] foregroundColors={Color.black,Color.black,Color.black,Color.white};

    private String medianame;
    private String doctype;
    private String binarization;
    private String mismatchString;
    /**
     * Current media mismatch mode as the numeric string sent to the printer; the combo box sets it
     * to scaleStringNum or queryStringNum, and it is part of every undo and redo snapshot.
     */
    private String mm_mode;
    private String scaleString;
    private String queryString;
    private String scaleStringNum;
    private String queryStringNum;
    private String updatePrinterString;
    private String printerUpdateSuccessString;
    private String printerUpdateFailedString;
    private String undoString;
    private String redoString;
    private String invalString;
    private String outvalString;

    protected colorData[] currentColorData;

    /**
     * Both stacks hold snapshots of five entries: the four plane copies pushed in plane order,
     * then the mismatch mode string on top. Restores pop in reverse, so pushes and pops must stay
     * in groups of five.
     */
    protected Stack undoColorData=new Stack();
    protected Stack redoColorData=new Stack();

    private ButtonGroup colorButtonGroup;
    private JPanel graphPanel;
    private GraphPanel trcGraph;
    private JLabel currentPointLabel;

    private JPanel controlPanel;
    private JPanel colorSelectionPanel;

    private JPanel gammaPanel;
    private JLabel gammaLabel;
    private JPanel gammaSliderPanel;
    private JTextField gammaNumber;
    private JSlider gammaSlider;
    /**
     * True while code moves the gamma slider itself, so gammaSliderStateChanged ignores the event
     * instead of calling setGamma with the slider's value rounded to tenths.
     */
    private boolean settingGammaSlider;
    private JLabel gammaScaleLabel;

    private JPanel inkLimitPanel;
    private JLabel inkLimitLabel;
    private JPanel inkLimitSliderPanel;
    private JTextField inkLimitNumber;
    private JSlider inkLimitSlider;

    private JPanel mismatchPanel;
    private JLabel mismatchLabel;
    private JComboBox mismatchComboBox;

    private JPanel updateUndoPanel;
    private JButton undoButton;
    private JButton redoButton;
    private JButton blank;
    private JButton updatePrinterButton;



    /**
     * Components must exist before parameters are read, because setGamma and setInkLimit update
     * the text fields and sliders, and the undo base is saved only after every plane is loaded.
     * Gamma and ink limit start at 0 in a fresh colorData, so the setGamma and setInkLimit calls
     * here always see a change and call aChangeWasMade; the button states are reset at the end.
     */
    public void init() {
	int i,j;
        initComponents();

	trcGraph.setGp_curveColors(curveColors);

        //Retrieve media- and doc-type selections.
        medianame=getParameter("medianame");
        // Each string parameter falls back to a built-in default when the page does not supply it.
        if(medianame==null)
            medianame="PRESENTATION_360";
        doctype=getParameter("doctypesym");
        if(doctype==null)
            doctype="LINESTEXT";
        binarization=getParameter("rashalftonesym");
        if(binarization==null)
            binarization="846";

        mismatchString=getParameter("mismatchString");
        if(mismatchString==null)
            mismatchString="Media Mismatch Mode:";
        // mm_mode and the two StringNum values are compared as strings; with the defaults, the
        // initial mode equals scaleStringNum.
        mm_mode=getParameter("mm_mode");
        if(mm_mode==null)
            mm_mode="648";
        scaleString=getParameter("scaleString");
        if(scaleString==null)
            scaleString="Scaling";
        queryString=getParameter("queryString");
        if(queryString==null)
            queryString="Query";
        scaleStringNum=getParameter("scaleStringNum");
        if(scaleStringNum==null)
            scaleStringNum="648";
        queryStringNum=getParameter("queryStringNum");
        if(queryStringNum==null)
            queryStringNum="647";

        updatePrinterString=getParameter("updatePrinterString");
        if(updatePrinterString==null)
            updatePrinterString="Update Printer";
        printerUpdateSuccessString=getParameter("printerUpdateSuccessString");
        if(printerUpdateSuccessString==null)
            printerUpdateSuccessString="Printer Updated Successfully";
        printerUpdateFailedString=getParameter("printerUpdateFailedString");
        if(printerUpdateFailedString==null)
            printerUpdateFailedString="Could not update printer!";
        undoString=getParameter("undoString");
        if(undoString==null)
            undoString="Undo";
        redoString=getParameter("redoString");
        if(redoString==null)
            redoString="Redo";
        invalString=getParameter("invalString");
        if(invalString==null)
            invalString="Input Value";
        outvalString=getParameter("outvalString");
        if(outvalString==null)
            outvalString="Output Value";



        //Retrieve main selection lookup tables
        currentColorData=new colorData[colorPlanes.length];
        // currentColor is set to each plane in turn so that the setGamma and setInkLimit calls
        // below apply to plane i.
        for(i=0;i<colorPlanes.length;i++) {
            currentColor=colorPlanes[i];
            //Build colorData info
            currentColorData[i]=new colorData();

            currentColorData[i].nameString=getParameter(currentColor+"NameString");
            if(currentColorData[i].nameString==null)
                currentColorData[i].nameString=currentColor;

            currentColorData[i].gammaString=getParameter(currentColor+"GammaString");
            if(currentColorData[i].gammaString==null)
                currentColorData[i].gammaString=currentColor+" Gamma";

            currentColorData[i].inkLimitString=getParameter(currentColor+"InkLimitString");
            if(currentColorData[i].inkLimitString==null)
                currentColorData[i].inkLimitString=currentColor+" Ink Limit";

            String tempString;
            double aDouble;
            // A missing or unparsable gamma_ or inkl_ parameter falls back to the default;
            // setGamma then clamps the value, so a gamma of 3 becomes 2.2.
            tempString=getParameter("gamma_"+colorPlanesAbbr[i]);
            if(tempString!=null) {
                try {
                    aDouble=Double.parseDouble(tempString);
                } catch(NumberFormatException err) {
                    aDouble=DEFAULTGAMMA;
                }
            } else
                aDouble=DEFAULTGAMMA;
            setGamma(aDouble);

            tempString=getParameter("inkl_"+colorPlanesAbbr[i]);
            if(tempString!=null) {
                try {
                    aDouble=Double.parseDouble(tempString);
                } catch(NumberFormatException err) {
                    aDouble=DEFAULTINKLIMIT;
                }
            } else
                aDouble=DEFAULTINKLIMIT;
            setInkLimit(aDouble);


            // X parameters are named by abbreviation, X and index, e.g. cX0 to cX16. Defaults are
            // 0 for point 0 and 16*j-1 after that, giving 15, 31, and so on up to 255 at point 16;
            // an unparsable value becomes 0.
            for(j=0;j<NUMXYPOINTS;j++)  {
                String indexString=Integer.toString(j);
                tempString=getParameter(colorPlanesAbbr[i]+"X"+indexString);
                if(tempString!=null) {
                    try {
                        aDouble=Double.parseDouble(tempString);
                    } catch(NumberFormatException err) {
                        aDouble=0;
                    }
                } else
                    if(j==0)
                        aDouble=0;
                    else
                        aDouble=(16*j)-1;
                currentColorData[i].data[j][0]=aDouble;
            }
            // Y defaults to 16*j-1 for every point, so point 0 defaults to -1, which the display
            // clamp shows as 0; apart from point 0 the default curve lies on the X=Y diagonal
            // before gamma and ink limit apply.
            for(j=0;j<NUMXYPOINTS;j++)  {
                String indexString=Integer.toString(j);
                tempString=getParameter(colorPlanesAbbr[i]+"Y"+indexString);
                if(tempString!=null) {
                    try {
                        aDouble=Double.parseDouble(tempString);
                    } catch(NumberFormatException err) {
                        aDouble=0;
                    }
                } else
                    aDouble=(16*j)-1;
                currentColorData[i].data[j][1]=aDouble;
            }


            //Compute display values
            currentColorData[i].computeDisplayedDataFromRaw();

            //Add the data to the graph
            trcGraph.addDataSet(currentColorData[i].displayedData);


            //Create the JRadioButton for this colorPlane
            currentColorData[i].button=new JRadioButton();
            if(i==0)
                //First one is default
                currentColorData[i].button.setSelected(true);
            currentColorData[i].button.setText(currentColorData[i].nameString);
            currentColorData[i].button.setBackground((Color)curveColors[i]);
            currentColorData[i].button.setForeground((Color)foregroundColors[i]);
            colorButtonGroup.add(currentColorData[i].button);
            // Final copies for the anonymous listener, since currentColor and i change on every
            // pass of the loop.
            final String thisColor=currentColor;
            final JRadioButton thisButton=currentColorData[i].button;
            // The button's change listener also fires for model changes such as rollover and
            // deselection, hence the isSelected check before switching planes.
            currentColorData[i].button.addChangeListener(new ChangeListener() {
                public void stateChanged(ChangeEvent e) {
                    if(thisButton.isSelected())
                        setCurrentColor(thisColor);
                }
            });
            colorSelectionPanel.add(currentColorData[i].button);


        }//End for i<colorPlanes.length



        // setStrings needs the labels and mm_mode read above.
        setStrings();

        // Makes the first plane the edited one and syncs the controls with its values.
        setCurrentColor(colorPlanes[0]);

        //Initialize the undo history
        saveUndoSettings();
        undoButton.setEnabled(false);
        redoButton.setEnabled(false);

	// The observer is registered last, so point change callbacks arrive only once all planes are
	// in place.
	trcGraph.setObserver(this);
    }

    /**
     * Applies the parameter-supplied labels and selects the combo item that matches mm_mode; when
     * mm_mode matches neither number, the combo keeps whatever item its new model selected and
     * mm_mode is left unchanged.
     */
    protected void setStrings() {
        mismatchLabel.setText(mismatchString);
        mismatchComboBox.setModel(new DefaultComboBoxModel(new String[] {
            queryString,scaleString
        }));
        updatePrinterButton.setText(updatePrinterString);
        undoButton.setText(undoString);
        redoButton.setText(redoString);
        trcGraph.setGp_xLabel(invalString);
        trcGraph.setGp_yLabel(outvalString);
        if(mm_mode.equals(scaleStringNum)) {
            mismatchComboBox.setSelectedItem(scaleString);
        } else if(mm_mode.equals(queryStringNum)) {
            mismatchComboBox.setSelectedItem(queryString);
        }

    }

    /**
     * Loads the chosen plane's label, gamma and ink limit into the controls and makes its curve
     * the active one on the graph; a name not in colorPlanes still becomes currentColor but
     * updates no control.
     */
    protected void setCurrentColor(String inputColor) {
        int i;

        // Assigned before the sliders are set. setValue fires the ink limit slider's listener,
        // which calls setInkLimit for currentColor.
        currentColor=inputColor;
        for(i=0;i<colorPlanes.length;i++) {
            if(currentColor.equals(colorPlanes[i])) {
                gammaLabel.setText(currentColorData[i].gammaString);
                gammaNumber.setText(" "+Double.toString(currentColorData[i].gamma));
                settingGammaSlider=true;
                // The slider holds tenths, so gamma 1.37 shows as 13; the flag keeps that rounded
                // value from being written back.
                gammaSlider.setValue((int)(currentColorData[i].gamma*10));
                settingGammaSlider=false;

                inkLimitLabel.setText(currentColorData[i].inkLimitString);
                inkLimitNumber.setText(" "+Integer.toString((int)currentColorData[i].inkLimit));
                inkLimitSlider.setValue((int)currentColorData[i].inkLimit);

                trcGraph.setGp_activeCurve(i);
            }
        }
        repaint();
    }

    /**
     * Clamps the value to MINGAMMA..MAXGAMMA, stores it on the current plane, updates the field
     * and slider, recomputes the displayed curve, and reports an edit only if the stored gamma
     * really changed. An input of 0.3 is stored as 0.5.
     */
    protected void setGamma(double inputGamma) {
        if(currentColor==null)
            return;
        int i;
        double oldGamma;
        for(i=0;i<colorPlanes.length;i++) {
            if(currentColor.equals(colorPlanes[i])) {
                oldGamma=currentColorData[i].gamma;

                //Set current color's gamma
                if(inputGamma>MAXGAMMA)
                    currentColorData[i].gamma=MAXGAMMA;
                else if(inputGamma<MINGAMMA)
                    currentColorData[i].gamma=MINGAMMA;
                else
                    currentColorData[i].gamma=inputGamma;
                // The leading space is harmless when the field is read back, because
                // Double.parseDouble ignores surrounding whitespace.
                gammaNumber.setText(" "+Double.toString(currentColorData[i].gamma));
                // The slider shows tenths; its listener does not re-enter setGamma from here,
                // so the full gamma is kept.
                settingGammaSlider=true;
                gammaSlider.setValue((int)(currentColorData[i].gamma*10));
                settingGammaSlider=false;
                refreshGraph(i);

                if(currentColorData[i].gamma!=oldGamma) {
                    //Indicate that the gamma has been changed
                    aChangeWasMade();
                }
            }
        }
    }

    /**
     * Same pattern as setGamma for the ink limit, clamped to 1..100. The ink slider has no guard
     * flag, so when setValue changes the slider its listener re-enters this method with the
     * whole-number slider value: an input of 0 is clamped to 1, and a typed 50.7 moves a slider
     * not already at 50 to 50, whose listener then stores 50.
     */
    protected void setInkLimit(double inputLimit) {
        if(currentColor==null)
            return;
        int i;
        double oldInkLimit;
        for(i=0;i<colorPlanes.length;i++) {
            if(currentColor.equals(colorPlanes[i])) {
                oldInkLimit=currentColorData[i].inkLimit;
                //Set current color's ink limit
                if(inputLimit>MAXINKLIMIT)
                    currentColorData[i].inkLimit=MAXINKLIMIT;
                else if(inputLimit<MININKLIMIT)
                    currentColorData[i].inkLimit=MININKLIMIT;
                else
                    currentColorData[i].inkLimit=inputLimit;

                inkLimitNumber.setText(" "+Integer.toString((int)currentColorData[i].inkLimit));
                inkLimitSlider.setValue((int)currentColorData[i].inkLimit);
                refreshGraph(i);

                if(currentColorData[i].inkLimit!=oldInkLimit) {
                    //Indicate that the ink limit has been changed
                    aChangeWasMade();
                }

            }
        }
    }

    /**
     * Must run after any change to gamma, ink limit or a replaced colorData object, because the
     * graph draws displayedData rather than data; updateDataSet hands the graph the plane's
     * current array, which matters after undo or redo swaps in a new object.
     */
    protected void refreshGraph(int i) {
        //Compute display values
        currentColorData[i].computeDisplayedDataFromRaw();
        //Refresh graph display values
        trcGraph.updateDataSet(currentColorData[i].displayedData,i);
        repaint();
    }

    /**
     * Called by the graph when a point of curve colorPlane is moved, with displayed coordinates.
     * It shows them truncated and writes the raw equivalent back; displayedData is not recomputed
     * here.
     */
    public void notifyPointChanged(int colorPlane,int point,double X,double Y) {
        currentPointLabel.setText(invalString+"="+Integer.toString((int)X)+"   "+outvalString+"="+Integer.toString((int)Y));
        if(currentColorData[colorPlane].computeRawDataFromDisplayed(point,X,Y))
            //Indicate that a change has been made
            aChangeWasMade();
    }

    /**
     * Builds a body of key=value pairs joined by &: media, document type and halftone, then for
     * each plane gamma_c, inkl_c (truncated to a whole number) and the 17 raw Y values as cy0 to
     * cy16 (truncated), then mm_mode and fixed flags. X values are not sent. A fragment looks like
     * gamma_c=1.0&inkl_c=100&cy0=0&.
     */
    protected void sendUpdatedDataToPrinter() {
        //First compose the query string
        int i,j;
        String query=new String();
        query=query+"medianame="+medianame+"&";
        query=query+"doctypesym="+doctype+"&";
        query=query+"rashalftonesym="+binarization+"&";

        for(i=0;i<colorPlanes.length;i++) {
            query=query+"gamma_"+colorPlanesAbbr[i]+"="+Double.toString(currentColorData[i].gamma)+"&";
            query=query+"inkl_"+colorPlanesAbbr[i]+"="+Integer.toString((int)currentColorData[i].inkLimit)+"&";
            for(j=0;j<currentColorData[i].data.length;j++) {
                query=query+colorPlanesAbbr[i]+"y"+j+"="+Integer.toString((int)currentColorData[i].data[j][1])+"&";
            }
        }
        
        query=query+"mm_mode="+mm_mode+"&";
        query=query+"Update=1&";
        query=query+"pageformat=1";

        sendDataToURL(query);
        // After sending, redo history is dropped and undo enabled; the caller then saves the sent
        // state as the new undo base.
        aChangeWasMade();
    }

    /**
     * Any edit invalidates redo: the redo stack is emptied and undo is enabled.
     */
    protected void aChangeWasMade() {
        redoColorData.clear();
        redoButton.setEnabled(false);
        undoButton.setEnabled(true);
    }

    
    /**
     * Pushes one five-entry snapshot; copies are needed because currentColorData entries are
     * mutated in place by later edits.
     */
    protected void saveUndoSettings() {
        //Save the current settings on the undo stack
        int i;
        for(i=0;i<colorPlanes.length;i++)
            undoColorData.push(new colorData().copy(currentColorData[i]));
        undoColorData.push(new String(mm_mode));
        undoButton.setEnabled(true);
    }

    /**
     * Undo returns to the last saved snapshot, from init or the last printer update, not to the
     * state before the latest single edit. The current state goes to redo first so that redo can
     * return to it.
     */
    protected void restoreUndoSettings() {
        //First save current settings on the redo stack
        saveRedoSettings();

        int i;
        // mm_mode is on top, so it is popped before the planes, which come off in reverse order, 3
        // down to 0.
        mm_mode=(String)undoColorData.pop();
        for(i=colorPlanes.length-1;i>=0;i--) {
            try {
                currentColorData[i]=(colorData)undoColorData.pop();
            } catch(EmptyStackException err) {}
            // Each restored entry is a different object with its own arrays, so the graph must be
            // handed it again.
            refreshGraph(i);
        }
        // Re-syncs sliders, fields and labels with the restored values of the edited plane; the
        // combo box is then set to match the restored mm_mode, and because mm_mode already
        // matches, its listener records no edit.
        setCurrentColor(currentColor);
        if(mm_mode.equals(scaleStringNum)) {
            mismatchComboBox.setSelectedItem(scaleString);
        } else if(mm_mode.equals(queryStringNum)) {
            mismatchComboBox.setSelectedItem(queryString);
        }

        // Popping the last snapshot would leave nothing to return to, so the restored state is
        // saved again as the new base and undo stays disabled until the next edit. After init one
        // snapshot is stored; an edit followed by undo pops it, and it is pushed back at once.
        if(undoColorData.size()==0) {
            saveUndoSettings();
            undoButton.setEnabled(false);
        }
    }

    /**
     * Same five-entry layout as saveUndoSettings, pushed onto the redo stack.
     */
    protected void saveRedoSettings() {
        int i;
        for(i=0;i<colorPlanes.length;i++)
            redoColorData.push(new colorData().copy(currentColorData[i]));
        redoColorData.push(new String(mm_mode));
        redoButton.setEnabled(true);
    }

    /**
     * With undo enabled, the current state is saved to undo before redo replaces it. With undo
     * disabled, the undo stack already holds a copy of the current state (from init or from the
     * undo that emptied it), so only the button is enabled.
     */
    protected void restoreRedoSettings() {
        if(undoButton.isEnabled())
            saveUndoSettings();
        else
            undoButton.setEnabled(true);
        // An empty redo stack leaves all settings as they are.
        if(redoColorData.size()==0)
            return;
        int i;
        // Pops in the same order as restoreUndoSettings.
        mm_mode=(String)redoColorData.pop();
        for(i=colorPlanes.length-1;i>=0;i--) {
            try {
                currentColorData[i]=(colorData)redoColorData.pop();
            } catch(EmptyStackException err) {}
            refreshGraph(i);
        }
        setCurrentColor(currentColor);
        if(mm_mode.equals(scaleStringNum)) {
            mismatchComboBox.setSelectedItem(scaleString);
        } else if(mm_mode.equals(queryStringNum)) {
            mismatchComboBox.setSelectedItem(queryString);
        }


        // Redo stays enabled while further snapshots remain.
        if(redoColorData.size()==0)
            redoButton.setEnabled(false);
    }

    /**
     * Asks only the control panel and the graph to repaint; super.paint is not called here.
     */
    public void paint(Graphics g) {
        controlPanel.repaint();
        trcGraph.repaint();
    }


    /**
     * Builds the Swing layout: the graph panel with its coordinate label first, then the control
     * panel with plane buttons, gamma and ink controls, the mismatch box, and the undo, redo and
     * update buttons. Each slider's listener is attached after its initial setValue, so building
     * the UI never calls setGamma or setInkLimit.
     */
    private void initComponents() {
        colorButtonGroup=new ButtonGroup();
        graphPanel=new JPanel();
        trcGraph=new GraphPanel();
        currentPointLabel=new JLabel();
        controlPanel=new JPanel();
        colorSelectionPanel=new JPanel();
        gammaPanel=new JPanel();
        gammaLabel=new JLabel();
        gammaSliderPanel=new JPanel();
        gammaNumber=new JTextField();
        gammaSlider=new JSlider();
        gammaScaleLabel=new JLabel();
        inkLimitPanel=new JPanel();
        inkLimitLabel=new JLabel();
        inkLimitSliderPanel=new JPanel();
        inkLimitNumber=new JTextField();
        inkLimitSlider=new JSlider();
        mismatchPanel=new JPanel();
        mismatchLabel=new JLabel();
        mismatchComboBox=new JComboBox();
        updateUndoPanel=new JPanel();
        undoButton=new JButton();
        redoButton=new JButton();
        blank=new JButton();
        updatePrinterButton=new JButton();

        getContentPane().setLayout(new FlowLayout());

        setBackground(Color.lightGray);
        setName("AccXESAlleVel");
        graphPanel.setBackground(Color.lightGray);
        graphPanel.setPreferredSize(new Dimension(355, 380));
        trcGraph.setBorder(new LineBorder(Color.black));
        // The graph spans -40 to 255 on both axes with autoscale off and 16 tick intervals, so the
        // view does not rescale while points are dragged.
        trcGraph.setGp_graphMinY(-40.0);
        trcGraph.setGp_graphMinX(-40.0);
        trcGraph.setPreferredSize(new Dimension(350, 350));
        trcGraph.setGp_showGrid(true);
        trcGraph.setGp_numTicks(16.0);
        trcGraph.setGp_autoScale(false);
        trcGraph.setGp_graphMaxY(255.0);
        trcGraph.setGp_graphMaxX(255.0);
        graphPanel.add(trcGraph);

        currentPointLabel.setHorizontalAlignment(SwingConstants.CENTER);
        currentPointLabel.setPreferredSize(new Dimension(350, 17));
        graphPanel.add(currentPointLabel);

        getContentPane().add(graphPanel);

        controlPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 27));
        controlPanel.setBackground(Color.lightGray);
        controlPanel.setPreferredSize(new Dimension(250, 440));
        // Two-by-two grid for the four plane buttons.
        colorSelectionPanel.setLayout(new GridLayout(2, 2));
        colorSelectionPanel.setBorder(new EtchedBorder());
        colorSelectionPanel.setBackground(Color.lightGray);
        controlPanel.add(colorSelectionPanel);
        // Axis 1 is BoxLayout.Y_AXIS (label above slider row); axis 0, used for the slider rows,
        // is X_AXIS (text field beside slider).
        gammaPanel.setLayout(new BoxLayout(gammaPanel, 1));
        gammaPanel.setBackground(Color.lightGray);
        gammaLabel.setBackground(Color.lightGray);
        gammaLabel.setHorizontalAlignment(SwingConstants.CENTER);
        gammaLabel.setAlignmentX(0.6F);
        gammaLabel.setHorizontalTextPosition(SwingConstants.CENTER);
        gammaPanel.add(gammaLabel);
        gammaSliderPanel.setLayout(new BoxLayout(gammaSliderPanel, 0));
        gammaSliderPanel.setBackground(Color.lightGray);
        gammaNumber.setText("1.0");
        gammaNumber.setPreferredSize(new Dimension(40, 21));
        gammaNumber.setMaximumSize(new Dimension(2147483647, 21));
        gammaNumber.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                gammaNumberActionPerformed(evt);
            }
        });
        // Losing focus applies the typed value the same way pressing Enter does.
        gammaNumber.addFocusListener(new GammaNumberFocusListener(this));
        gammaSliderPanel.add(gammaNumber);
        gammaSlider.setSnapToTicks(true);
        gammaSlider.setMinorTickSpacing(1);
        gammaSlider.setPaintTicks(true);
        // The gamma slider works in tenths: 5 to 22 stands for 0.5 to 2.2, snapping to one tick
        // per 0.1.
        gammaSlider.setMinimum(5);
        gammaSlider.setMajorTickSpacing(5);
        gammaSlider.setMaximum(22);
        gammaSlider.setBackground(Color.lightGray);
        gammaSlider.setValue(10);
        gammaSlider.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                gammaSliderStateChanged(evt);
            }
        });
        gammaSliderPanel.add(gammaSlider);
        gammaPanel.add(gammaSliderPanel);
        // Fixed text scale shown under the gamma slider; it is not computed from the slider
        // values.
        gammaScaleLabel.setText("   0.5             1.0            1.5             2.0   ");
        gammaScaleLabel.setBackground(Color.lightGray);
        gammaScaleLabel.setHorizontalAlignment(SwingConstants.CENTER);
        gammaScaleLabel.setAlignmentX(0.6F);
        gammaScaleLabel.setHorizontalTextPosition(SwingConstants.CENTER);
        gammaPanel.add(gammaScaleLabel);

        controlPanel.add(gammaPanel);

        inkLimitPanel.setLayout(new BoxLayout(inkLimitPanel, 1));
        inkLimitPanel.setBackground(Color.lightGray);
        inkLimitLabel.setBackground(Color.lightGray);
        inkLimitLabel.setHorizontalAlignment(SwingConstants.CENTER);
        inkLimitLabel.setAlignmentX(0.6F);
        inkLimitLabel.setHorizontalTextPosition(SwingConstants.CENTER);
        inkLimitPanel.add(inkLimitLabel);
        inkLimitSliderPanel.setLayout(new BoxLayout(inkLimitSliderPanel, 0));
        inkLimitSliderPanel.setBackground(Color.lightGray);
        inkLimitNumber.setText("100");
        inkLimitNumber.setAlignmentY(1.0F);
        inkLimitNumber.setPreferredSize(new Dimension(40, 21));
        inkLimitNumber.setMaximumSize(new Dimension(2147483647, 21));
        inkLimitNumber.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                inkLimitNumberActionPerformed(evt);
            }
        });
        inkLimitNumber.addFocusListener(new InkLimitNumberFocusListener(this));
        inkLimitSliderPanel.add(inkLimitNumber);
        // The slider keeps JSlider's default range of 0 to 100, matching percent; setInkLimit
        // lifts 0 to 1.
        inkLimitSlider.setPaintLabels(true);
        inkLimitSlider.setPaintTicks(true);
        inkLimitSlider.setMajorTickSpacing(10);
        inkLimitSlider.setBackground(Color.lightGray);
        inkLimitSlider.setValue(100);
        inkLimitSlider.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                inkLimitSliderStateChanged(evt);
            }
        });
        inkLimitSliderPanel.add(inkLimitSlider);
        inkLimitPanel.add(inkLimitSliderPanel);
        controlPanel.add(inkLimitPanel);

        mismatchPanel.setBackground(Color.lightGray);

        mismatchLabel.setBackground(Color.lightGray);
        mismatchLabel.setHorizontalTextPosition(SwingConstants.CENTER);
        mismatchPanel.add(mismatchLabel);
        mismatchComboBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                mismatchComboBoxActionPerformed(evt);
            }
        });
        mismatchPanel.add(mismatchComboBox);
        controlPanel.add(mismatchPanel);

        // Two-by-two grid; the disabled, borderless blank button only fills the third cell so the
        // update button lands in the last one.
        updateUndoPanel.setLayout(new GridLayout(2, 2, 10, 10));
        updateUndoPanel.setBackground(Color.lightGray);

        undoButton.setMargin(new Insets(2, 2, 2, 2));
        undoButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                undoButtonActionPerformed(evt);
            }
        });

        updateUndoPanel.add(undoButton);
        redoButton.setMargin(new Insets(2, 2, 2, 2));
        redoButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                redoButtonActionPerformed(evt);
            }
        });

        updateUndoPanel.add(redoButton);
        blank.setBackground(Color.lightGray);
        blank.setBorderPainted(false);
        blank.setEnabled(false);
        blank.setRequestFocusEnabled(false);
        updateUndoPanel.add(blank);
        updatePrinterButton.setMargin(new Insets(2, 2, 2, 2));
        updatePrinterButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                updatePrinterButtonActionPerformed(evt);
            }
        });

        updateUndoPanel.add(updatePrinterButton);
        controlPanel.add(updateUndoPanel);

        getContentPane().add(controlPanel);



    }


    
    //Fired when the focus leaves the gamma number
    final void gammaNumberFocusLost(FocusEvent focusEvent) {
        // Text that does not parse resets gamma to the default of 1.0.
        double aDouble;
        try {
            aDouble=Double.parseDouble(gammaNumber.getText());
        } catch(NumberFormatException err) {
            aDouble=DEFAULTGAMMA;
        }
        setGamma(aDouble);
    }

    //Fired when the focus leaves the ink limit number
    final void inkLimitNumberFocusLost(FocusEvent focusEvent) {
        // Text that does not parse resets the ink limit to the default of 100.
        double aDouble;
        try {
            aDouble=Double.parseDouble(inkLimitNumber.getText());
        } catch(NumberFormatException err) {
            aDouble=DEFAULTINKLIMIT;
        }
        setInkLimit(aDouble);
    }

    private void redoButtonActionPerformed(ActionEvent evt) {
        // The action command defaults to the button text, which setStrings set to redoString, so
        // this matches a click on the button.
        if(evt.getActionCommand().equals(redoString))
            restoreRedoSettings();
    }

    protected void undoButtonActionPerformed(ActionEvent evt) {
       if(evt.getActionCommand().equals(undoString))
            restoreUndoSettings();
    }

    /**
     * Maps the selected label back to its number; a selection matching neither label keeps
     * mm_mode, and only a real change counts as an edit.
     */
    protected void mismatchComboBoxActionPerformed(ActionEvent evt) {
        String tempString=new String(mm_mode);
        if(mismatchComboBox.getSelectedItem().equals(scaleString)) {
            mm_mode=scaleStringNum;
        }
        else if(mismatchComboBox.getSelectedItem().equals(queryString)) {
            mm_mode=queryStringNum;
        }

        //And if mm_mode has been changed
        if(!tempString.equals(mm_mode))
            //Indicate that a change has been made
            aChangeWasMade();
    }

    /**
     * Sends first and saves the undo snapshot afterwards, so the new undo base is the state just
     * sent.
     */
    protected void updatePrinterButtonActionPerformed(ActionEvent evt) {
        if(evt.getActionCommand().equals(updatePrinterString)) {
            sendUpdatedDataToPrinter();

            //Save the undo position
            saveUndoSettings();
        }
    }

    protected void gammaSliderStateChanged(ChangeEvent evt) {
        // User moves give gamma in tenths, so slider value 13 becomes 1.3.
        if(!settingGammaSlider)
            setGamma(gammaSlider.getValue()/10.0);
    }

    protected void gammaNumberActionPerformed(ActionEvent evt) {
        double aDouble;
        try {
            aDouble=Double.parseDouble(gammaNumber.getText());
        } catch(NumberFormatException err) {
            aDouble=DEFAULTGAMMA;
        }
        setGamma(aDouble);
    }

    protected void inkLimitNumberActionPerformed(ActionEvent evt) {
        double aDouble;
        try {
            aDouble=Double.parseDouble(inkLimitNumber.getText());
        } catch(NumberFormatException err) {
            aDouble=DEFAULTINKLIMIT;
        }
        setInkLimit(aDouble);
    }

    protected void inkLimitSliderStateChanged(ChangeEvent evt) {
        // Runs for every change of the slider value, including those made by setCurrentColor and
        // setInkLimit.
        setInkLimit(inkLimitSlider.getValue());
    }



    /**
     * Posts the query to the /mcjava path on the protocol and host of the applet's code base; any
     * port and path in the code base are dropped. With setDoOutput true, an HTTP connection sends
     * the body as a POST.
     */
    private void sendDataToURL(String inputQuery) {
        try {
            URL baseUrl=new URL(getCodeBase().toString());
            String host=baseUrl.getHost();
            String protocol=baseUrl.getProtocol();
            baseUrl=new URL(protocol+"://"+host);
            URL url=new URL(baseUrl+"/mcjava");
            System.out.println("full url = "+url.toString());
            URLConnection connection=url.openConnection();
            connection.setDoInput(true);
            connection.setDoOutput(true);
            connection.setUseCaches(false);
            // The body is written and the writer closed before getInputStream, which completes the
            // request and reads the reply.
            OutputStream urlOutputStream=connection.getOutputStream();
            OutputStreamWriter out=new OutputStreamWriter(urlOutputStream);
            try {
                System.out.println(inputQuery);
                out.write(inputQuery);
                out.flush();
            } finally {
                out.close();
            }
            InputStream urlInputStream=connection.getInputStream();
            InputStreamReader in=new InputStreamReader(urlInputStream);
            BufferedReader buff=new BufferedReader(in);
            try {
                String line=null;
                // Each line of the reply is shown to the user in its own information dialog.
                while((line=buff.readLine())!=null) {
                    System.out.println("line: "+line);
                    if(line!=null)
                        JOptionPane.showMessageDialog(null,line,null,JOptionPane.INFORMATION_MESSAGE);
                    else
                        JOptionPane.showMessageDialog(null,printerUpdateFailedString,null,JOptionPane.ERROR_MESSAGE);
                }
            } finally {
                buff.close();
            }
        } catch(MalformedURLException e) {
            // A malformed URL is only logged, while an I/O failure also shows
            // printerUpdateFailedString in an error dialog.
            System.out.println("URL execption");
        } catch(IOException e) {
            System.out.println("IO openConnection execption");
            JOptionPane.showMessageDialog(null,printerUpdateFailedString,null,JOptionPane.ERROR_MESSAGE);
        }


    }
}
