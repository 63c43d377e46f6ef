/*
 * Shows a tab-separated file as a scrollable table and lets the user scroll, copy, filter,
 * restyle, print and export it as a PDF. onCreate reads every line of the file named by the
 * "filename" extra into the shared Data list. getColumnHeaderList, getRowHeaderList and
 * getCellList split that list on tabs to fill the TableViewAdapter, and the refresh items and both
 * PDF writers rebuild from the same list. The styling items either set public fields on the
 * adapter, pass a tag to change_Corner and notify it, or call TableView setters directly. Banner
 * and interstitial ads from the Google and Facebook SDKs are set up first, each falling back to
 * the other. Leaving by back or up clears the shared list and goes through displayInterstitial,
 * which ends the activity either at once or from an ad's close listener.
 */
package com.ElteTra.tsvfileviewer;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.icu.text.SimpleDateFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.print.PrintAttributes;
import android.print.PrintManager;
import android.text.InputType;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;

import com.ElteTra.tsvfileviewer.adapter.PdfDocumentAdapter;
import com.ElteTra.tsvfileviewer.adapter.TableViewAdapter;
import com.ElteTra.tsvfileviewer.asynctasks.GetData;
import com.ElteTra.tsvfileviewer.model.Cell;
import com.ElteTra.tsvfileviewer.model.ColumnHeader;
import com.ElteTra.tsvfileviewer.model.RowHeader;
import com.ElteTra.tsvfileviewer.purse.Data;
import com.evrencoskun.tableview.TableView;
import com.evrencoskun.tableview.filter.Filter;
import com.evrencoskun.tableview.handler.ScrollHandler;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The table view, its adapter and the filter are kept in fields so that menu handlers and dialogs
 * created later can reach them. The activity reads two intent extras: "name" for the title and PDF
 * name, and "filename" for the path to read.
 */
public class TsvViewerActivity extends AppCompatActivity
{
    // Members
    TableView tableView;
    /**
     * Created once in onCreate and set on tableView. Every refresh hands it new lists rebuilt from
     * the shared Data list instead of creating a new adapter.
     */
    public TableViewAdapter tableViewAdapter;
    Toolbar toolbar;
    public ProgressBar progressBar;
    /**
     * Taken from Data.getInstance() in onCreate. Entry 0 of its list is the header line and later
     * entries are data lines. The list is cleared when the user leaves by back or home.
     */
    Data data;
    /**
     * Filled by getColumnHeaderList. The Filter Column dialog builds its spinner from this array,
     * so spinner position n is column n.
     */
    String[] columnNames;
    /**
     * Labels for the Line Number dialog: index 0 shows the row header column and index 1 hides it.
     */
    CharSequence[] values = {" Enable"," Disable "};
    /**
     * Order matters: the Text Alignment dialog maps the chosen index to Gravity.CENTER, TOP,
     * BOTTOM, LEFT and RIGHT in this order.
     */
    CharSequence[] text_Alignments = {"Center","Top","Bottom","Left","Right"};
    /**
     * Sizes are in PDF points. The Pick Page Size dialog passes the same width and height to
     * convertPDF and preselects the last entry, A4.
     */
    CharSequence[] page_size = {"A0 (2384 x 3370)", "A1 (1684 x 2384)", "A2 (1191 x 1684)", "A3 (842 x 1191)", "A4 (595 X 842)"};
    CharSequence[] text_Style = {"Normal","Bold","Italic"};
    GetData getData;
    /**
     * State for the Text Style dialog. Each of these three holds either its word ("normal", "bold"
     * or "italic") or an empty string. The values last between openings, so the checkboxes start
     * as they were last left.
     */
    String txt_normal = "";
    String txt_bold = "";
    String txt_italic = "";
    /**
     * Overwritten for every line read in onCreate, so once reading ends it holds the tab fields of
     * the last line.
     */
    public String[] dataarray;
    /**
     * Created at the end of onCreate, once the adapter holds its items. Both filter dialogs apply
     * their text through it.
     */
    private Filter mTableFilter;
    /**
     * displayInterstitial tries this Google interstitial first and falls back to the Facebook one
     * in interstitialAd.
     */
    com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    com.google.android.gms.ads.AdView mAdView;
    /**
     * Holds the Facebook banner, which is created only after the Google banner in mAdView fails to
     * load.
     */
    LinearLayout adContainer;
    AdView adView;
    InterstitialAd interstitialAd;

    /**
     * Shows whichever interstitial is ready, trying Google first. When an ad is shown, the
     * activity ends later through the close listener set on that ad in onCreate.
     */
    public void displayInterstitial(){
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            // Only the Facebook ad is null-checked; mInterstitialAd is assigned in onCreate before
            // any early return.
            if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                interstitialAd.show();
            } else {
                // Neither ad is ready, so loads are started for a later time and the activity
                // closes now without showing anything.
                AdRequest adRequest = new AdRequest.Builder().build();
                interstitialAd.loadAd();
                mInterstitialAd.loadAd(adRequest);
                finish();
            }
        }
    }

    @Override
    public void onDestroy()
    {
        // Only the Facebook banner and interstitial are destroyed here. adView stays null unless
        // the Google banner failed at least once.
        if (adView != null) {
            adView.destroy();
        }
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tsvfilevieweractivity);

        adContainer = findViewById(R.id.banner_container);
        // The ad SDK is initialised before mAdView makes its first request.
        MobileAds.initialize(this,getString(R.string.initialize));
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);
        // Banner fallback: the Facebook container is hidden while the Google banner works, and a
        // Facebook banner takes its place when the Google banner fails.
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // The Google banner filled its slot, so the Facebook container is hidden.
                adContainer.setVisibility(View.GONE);
            }
            @Override
            public void onAdFailedToLoad(int i) {
                // Failures can repeat. Any Facebook banner left from an earlier failure is removed
                // and destroyed before the new one is added, so the container holds at most one.
                if (adView != null) {
                    adContainer.removeView(adView);
                    adView.destroy();
                }
                adView = new AdView(TsvViewerActivity.this,  getResources().getString(R.string.facebook_banner), AdSize.BANNER_HEIGHT_50);
                adContainer.setVisibility(View.VISIBLE);
                adContainer.addView(adView);
                adView.setAdListener(new com.facebook.ads.AdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {
                    }
                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Once the Facebook banner has loaded, the Google banner view is hidden so
                        // that only one banner shows.
                        mAdView.setVisibility(View.GONE);
                    }
                    @Override
                    public void onAdClicked(Ad ad) {
                    }
                    @Override
                    public void onLoggingImpression(Ad ad) {
                    }
                });
                adView.loadAd();
            }
        });

        // The Google interstitial is loaded when the screen opens so that it can be ready by the
        // time the user leaves.
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstil));
        AdRequest adRequest_2 = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest_2);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                    // After the ad closes, a new load starts only if none is already in progress
                    // or ready. The activity then finishes; this is how the screen ends after
                    // displayInterstitial shows this ad.
                    if (!mInterstitialAd.isLoading() && !mInterstitialAd.isLoaded()) {
                        AdRequest adRequest = new AdRequest.Builder().build();
                        mInterstitialAd.loadAd(adRequest);
                    }
                finish();
            }
        });

        // Facebook interstitial: when dismissed it loads again and finishes the activity, just
        // like the Google close handler.
        interstitialAd = new InterstitialAd(this, getResources().getString(R.string.facebook_intrestail));
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                interstitialAd.loadAd();
                finish();
            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }
            @Override
            public void onAdLoaded(Ad ad) {
            }
            @Override
            public void onAdClicked(Ad ad) {
            }
            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        interstitialAd.loadAd();


        // setSupportActionBar must run before getSupportActionBar is used for the title and up
        // arrow. The up arrow reaches onOptionsItemSelected as android.R.id.home.
        toolbar = findViewById(R.id.toolbar);
        data = Data.getInstance();
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        // The title is the "name" extra. convertPDF later uses the same extra to name its output
        // file.
        getSupportActionBar().setTitle(getIntent().getStringExtra("name"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setSubtitleTextColor(Color.WHITE);
        // let's get TableView
        tableView =  findViewById(R.id.tableview);
        // Create an instance of TableViewAdapter
        tableViewAdapter = new TableViewAdapter();
        // The file is read on this thread inside onCreate, and the finally block below hides the
        // bar again before onCreate returns.
        progressBar = findViewById(R.id.progress_circular);
        progressBar.setVisibility(View.VISIBLE);
        try
        {
            // The "filename" extra is used as a file system path. A missing file lands in the
            // FileNotFoundException branch and adds nothing to the list.
            FileInputStream fileInputStream = new FileInputStream(getIntent().getStringExtra("filename"));
            BufferedReader buffReader = new BufferedReader(new InputStreamReader(fileInputStream));
            String line = null;
            // Each line is handed to the shared Data instance as read, and every reader below
            // splits it on tabs. Afterwards the list size is the line count, header included.
            while ((line = buffReader.readLine()) != null)
            {
                // Only the last line's fields remain in dataarray; the table builders split the
                // lines again from data.
                dataarray = line.split("\t");
                data.setData(line);
            }
            buffReader.close();
        }
        catch (FileNotFoundException e)
        {
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        finally
        {
            // This runs on success and on failure alike. A missing file leaves the list empty.
            progressBar.setVisibility(View.INVISIBLE);
        }
        // A missing, unreadable or empty file leaves no header line to build the table from.
        if (data.getlistSize() == 0) {
            Toast.makeText(this, "Cannot open file", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // The subtitle is the number of lines read, header line included. A header plus 20 data
        // rows shows 21.
        toolbar.setSubtitle(String.valueOf(data.getlistSize()));
        // The adapter is attached first. All three lists come from the same shared list, so row
        // header r lines up with cell row r.
        tableView.setAdapter(tableViewAdapter);
        tableViewAdapter.setAllItems(getColumnHeaderList(), getRowHeaderList(), getCellList());
        tableView.setTableViewListener(new TableViewListener(tableView,tableViewAdapter));
        // The filter wraps the table view, so it works on the items the adapter was just given.
        mTableFilter = new Filter(tableView);
    }

    public List<RowHeader> getRowHeaderList()
    {
        List<RowHeader> list = new ArrayList<>();
        // This makes one row header per data line, numbered from 0. A 10-line file gives headers
        // "0" to "8".
        for (int i = 0; i < data.getList().size() - 1; i++)
        {
            // The id and the displayed text are the same string, so row 5 gets id "5" and text
            // "5".
            RowHeader rowHeader = new RowHeader(String.valueOf(i), ""+i);
            list.add(rowHeader);
        }
        return list;
    }

    public List<ColumnHeader> getColumnHeaderList()
    {
        // Entry 0 of the shared list is the first line of the file and supplies the column titles.
        // onCreate closes the viewer before this when the list is empty.
        // This also refreshes columnNames, which the column filter spinner lists as its choices.
        // The spinner is therefore only filled after this method has run at least once.
        columnNames = data.getList().get(0).split("\t");
        List<ColumnHeader> list = new ArrayList();
        for (int i = 0; i < columnNames.length; i++) {
            // Header ids are column indexes as strings. They match the first number in each cell
            // id built by getCellList.
            ColumnHeader header = new ColumnHeader(String.valueOf(i), columnNames[i]);
            list.add(header);
        }
        return list;
    }

    /**
     * Builds one cell row per data line and skips entry 0, the header. Cell row r comes from list
     * entry r+1, which lines up with row header r.
     */
    public List<List<Cell>> getCellList() {
        List<List<Cell>> list = new ArrayList<>();
        for (int i = 1; i <data.getList().size() ; i++) {
            List<Cell> cellList = new ArrayList<>();
            // String.split drops trailing empty fields, so the line "a\tb\t\t" gives two cells. A
            // row can therefore hold fewer cells than there are column headers.
            String[] str = data.getList().get(i).split("\t");
            for (int j = 0; j < str.length; j++) {
                String text = str[j];
                // The id is the column index, a dash, and the list index. List indexes start at 1,
                // so the second field of the first data line is "1-1" and the first field of the
                // third data line is "0-3".
                String id = j + "-" + i;
                Cell cell = new Cell(id, text);
                cellList.add(cell);
            }
            list.add(cellList);
        }
    return list;
    }
    /**
     * The default back handling runs first. The shared list is then emptied so the next file
     * starts from an empty list, which the line count in onCreate relies on. displayInterstitial
     * then decides whether an ad shows before the activity ends.
     */
    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        data.clearList();
        displayInterstitial();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.toolbarmenu, menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Every branch then reaches super.onOptionsItemSelected, and its result is returned even
        // for items handled here.
        switch (item.getItemId())
        {
            case R.id.stt:
                // Row position 0 is the first data row, not the header line.
                tableView.scrollToRowPosition(0);
                break;
            case R.id.selected:
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // The copied text is whatever data.getCellvalue() returns at this moment; this
                // handler never sets it.
                ClipData clip = ClipData.newPlainText("text", data.getCellvalue());
                clipboard.setPrimaryClip(clip);
                Toast.makeText(TsvViewerActivity.this, "Text Copied To Clipboard", Toast.LENGTH_SHORT).show();
                break;
            case R.id.stb:
                ScrollHandler scrollHandler = tableView.getScrollHandler();
                // size()-2 is the last row. With 20 lines it scrolls to row 18.
                scrollHandler.scrollToRowPosition(data.getList().size()-2);
                break;
            case R.id.st:
                AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
                // The upper bound shown is the list size minus 3. A 20-line file offers 1 to 17.
                builder1.setTitle("Scroll TO (1-" + String.valueOf(data.getList().size()-3) +")");
                // The number input type keeps the keyboard numeric. The text is still parsed
                // below, and a value too large for int throws NumberFormatException, which is
                // logged and ignored.
                final EditText editText = new EditText(this);
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                builder1.setView(editText);

                builder1.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String txt;
                        // An empty entry only closes the dialog, with no scroll.
                        if (editText.getText().toString().isEmpty()){
                            dialog.dismiss();
                        }else {
                            txt = editText.getText().toString();
                            try {
                                // The typed number is passed on unchanged as a row position
                                // counted from 0, so typing 5 scrolls to the row whose header
                                // reads "5".
                                tableView.scrollToRowPosition(Integer.valueOf(txt));
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
                // Not cancelable: back presses and taps outside are ignored, so OK is the way out.
                builder1.setCancelable(false);
                builder1.create().show();
                break;
            case R.id.fc:
                // A one-element array lets the anonymous spinner listener write a value that the
                // button handler reads later. It starts at 0, the first column.
                final int[] spinner_position = new int[1];
                // Built from columnNames, so spinner positions are the same column indexes the
                // filter uses.
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, columnNames);
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Filter Column");
                // Both buttons are created with null listeners; their real handlers are attached
                // in onShow below.
                builder.setPositiveButton("Ok",null);
                builder.setNegativeButton("Clear",null);
                LinearLayout linearLayout = new LinearLayout(this);
                final Spinner spinner = new Spinner(this);
                final EditText editTextv = new EditText(this);
                LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams1.gravity = Gravity.CENTER;
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                layoutParams1.setMargins(30,10,30,30);
                editTextv.setLayoutParams(layoutParams1);
                spinner.setLayoutParams(layoutParams1);
                linearLayout.addView(spinner);
                linearLayout.addView(editTextv);
                spinner.setAdapter(adapter);
                spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        spinner_position[0] = position;
                    }
                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });
                builder.setView(linearLayout);
                // The dialog must be created before the show listener can reach its buttons.
                final AlertDialog dialog2 = builder.create();
                dialog2.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(final DialogInterface dialog) {
                        // Replacing the click listeners here stops the dialog's default
                        // dismiss-on-click, so Clear can leave it open. getButton returns the
                        // buttons only once the dialog is showing, which is why this runs in
                        // onShow.
                        Button b = dialog2.getButton(AlertDialog.BUTTON_POSITIVE);
                        Button c = dialog2.getButton(AlertDialog.BUTTON_NEGATIVE);
                        b.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Filters column spinner_position[0] by the typed text, then
                                // closes the dialog.
                                mTableFilter.set(spinner_position[0],editTextv.getText().toString());
                                dialog.cancel();
                            }
                        });
                        c.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Clear only empties the text box. The dialog stays open, and the
                                // filter already in force stays until Ok applies new text.
                                editTextv.setText("");
                            }
                        });
                    }
                });
                dialog2.show();
                break;
            case R.id.ft:
                AlertDialog.Builder builder2 = new AlertDialog.Builder(this);
                builder2.setTitle("Filter Table");
                final EditText search = new EditText(this);
                LinearLayout linearLayout3 = new LinearLayout(this);
                LinearLayoutCompat.LayoutParams params3 = new LinearLayoutCompat.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                //Define Margins
                params3.setMargins(30, 0, 30, 0);
                search.setLayoutParams(params3);
                linearLayout3.addView(search);
                builder2.setPositiveButton("OK", null);
                builder2.setNegativeButton("Clear", null);
                builder2.setView(linearLayout3);
                final AlertDialog dialog1 = builder2.create();
                // Same button pattern as the column filter: Clear keeps the dialog open and OK
                // applies the text and closes it.
                dialog1.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialog) {
                        Button b = dialog1.getButton(AlertDialog.BUTTON_POSITIVE);
                        Button c = dialog1.getButton(AlertDialog.BUTTON_NEGATIVE);
                        b.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Applies the text across all columns instead of a single one.
                                mTableFilter.set(search.getText().toString());
                                dialog1.dismiss();
                            }
                        });
                        c.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                search.setText("");
                            }
                        });
                    }
                });
                dialog1.show();
                break;
            case R.id.refresh:
                // Rebuilds all three lists from the shared list and gives them to the same
                // adapter. The reload item below does exactly the same.
                tableView.setAdapter(tableViewAdapter);
                tableViewAdapter.setAllItems(getColumnHeaderList(), getRowHeaderList(), getCellList());
                tableViewAdapter.notifyDataSetChanged();
                break;
            case R.id.line:
                AlertDialog.Builder adb1 = new AlertDialog.Builder(TsvViewerActivity.this);
                adb1.setTitle("Line Number");
                adb1.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                // -1 means no item is checked when the dialog opens. A choice takes effect at
                // once, and OK only closes the dialog.
                adb1.setSingleChoiceItems(values, -1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int selected) {
                        switch(selected){
                            case 0 :
                                // A width of 110 shows the line-number column and 0 collapses it.
                                tableView.setRowHeaderWidth(110);
                                break;
                            case 1 :
                                tableView.setRowHeaderWidth(0);
                                break;
                        }
                    }
                });
                adb1.create().show();
                break;
            case R.id.tc:
                ColorPickerDialogBuilder.with(this)
                        .setTitle("Pick Text Color")
                        .initialColor(Color.RED)
                        .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                        .density(12)
                        .setOnColorSelectedListener(new OnColorSelectedListener() {
                            // Colors picked while dragging on the wheel are ignored; only the ok
                            // button applies one.
                            @Override
                            public void onColorSelected(int selectedColor) {
                            }
                        })
                        .setPositiveButton("ok", new ColorPickerClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int text_Color, Integer[] allColors) {
                                // The picked color goes into the adapter's public text_Color. The
                                // "color" tag and the notify call follow the same pattern used for
                                // background, size, typeface and alignment.
                                tableViewAdapter.text_Color = text_Color;
                                tableViewAdapter.change_Corner("color");
                                tableViewAdapter.notifyDataSetChanged();
                            }
                        })
                        .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .build()
                        .show();
                break;

            case R.id.chc:
                ColorPickerDialogBuilder.with(this)
                        .setTitle("Pick Text Color")
                        .initialColor(Color.RED)
                        .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                        .density(12)
                        .setOnColorSelectedListener(new OnColorSelectedListener() {
                            @Override
                            public void onColorSelected(int selectedColor) {
                            }
                        })
                        .setPositiveButton("ok", new ColorPickerClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                                // One picked color is used for both the shadow color and the
                                // selection color of the table.
                                tableView.setShadowColor(selectedColor);
                                tableView.setSelectedColor(selectedColor);
                            }
                        })
                        .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .build()
                        .show();
                break;
            case R.id.bc:
                ColorPickerDialogBuilder.with(this)
                        .setTitle("Pick Text Color")
                        .initialColor(Color.RED)
                        .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                        .density(12)
                        .setOnColorSelectedListener(new OnColorSelectedListener() {
                            @Override
                            public void onColorSelected(int selectedColor) {
                            }
                        })
                        .setPositiveButton("ok", new ColorPickerClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int bc_color, Integer[] allColors) {
                                // The background color goes into the adapter's bc_color, with the
                                // "background" tag passed to change_Corner.
                                tableViewAdapter.bc_color = bc_color;
                                tableViewAdapter.change_Corner("background");
                                tableViewAdapter.notifyDataSetChanged();
                            }
                        })
                        .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .build()
                        .show();
                break;

            case R.id.ts:
                AlertDialog.Builder builder_seek = new AlertDialog.Builder(TsvViewerActivity.this);
                SeekBar seekBar = new SeekBar(TsvViewerActivity.this);
                builder_seek.setView(seekBar);
                // Progress is set before the max of 30, so once setMax clamps it a text size above
                // 30 shows as 30. The cast drops any fraction. The listener is attached only
                // afterwards, so these calls do not write back into text_size.
                seekBar.setProgress((int) tableViewAdapter.text_size);
                seekBar.setMax(30);
                seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        // Every step applies at once. Progress 0 is allowed and sets text_size to
                        // 0.
                        tableViewAdapter.text_size = progress;
                        tableViewAdapter.change_Corner("size");
                        tableViewAdapter.notifyDataSetChanged();
                    }
                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }
                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }
                });
                builder_seek.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder_seek.setTitle("Text Size");
                AlertDialog alertDialog = builder_seek.create();
                Window window = alertDialog.getWindow();
                // The window is anchored to the bottom of the screen and sized to match its parent
                // in both directions.
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.MATCH_PARENT);
                alertDialog.show();
                break;



            case R.id.tst:
                AlertDialog.Builder builder_text_style = new AlertDialog.Builder(this);
                builder_text_style.setTitle("Text Style");
                LayoutInflater layoutInflater = getLayoutInflater();
                View dialogview = layoutInflater.inflate(R.layout.checkeditems_dialogs, null);

                final CheckBox normal_cb = dialogview.findViewById(R.id.normal);
                final CheckBox bold_cb = dialogview.findViewById(R.id.bold);
                final CheckBox italic_cb = dialogview.findViewById(R.id.italic);
                // Checkboxes are restored from the string flags. Bold plus italic is tested first
                // because each later branch would tick only one box.
                if (txt_bold.equals("bold")&&txt_italic.equals("italic")){
                    bold_cb.setChecked(true);
                    italic_cb.setChecked(true);
                }else if (txt_normal.equals("normal")){
                    normal_cb.setChecked(true);
                }else if (txt_bold.equals("bold")){
                    bold_cb.setChecked(true);
                }else if (txt_italic.equals("italic")){
                    italic_cb.setChecked(true);
                }
                builder_text_style.setView(dialogview);
                // Normal excludes the other two. Checking it unticks bold and italic, and those
                // unticks also run their own listeners, which clear txt_bold and txt_italic.
                normal_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            bold_cb.setChecked(false);
                            italic_cb.setChecked(false);
                            txt_normal = "normal";
                            txt_bold = "";
                            txt_italic = "";

                        }else {
                            txt_normal = "";
                        }
                    }
                });
                bold_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            // Ticking bold unticks normal, and normal's listener then clears
                            // txt_normal as well. Italic below works the same way.
                            normal_cb.setChecked(false);
                            txt_normal = "";
                            txt_bold = "bold";

                        }else {
                            txt_bold = "";
                        }
                    }
                });
                italic_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            normal_cb.setChecked(false);
                            txt_normal = "";
                            txt_italic = "italic";

                        }else {
                            txt_italic = "";
                        }
                    }
                });
                builder_text_style.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Normal wins if it is set. Otherwise bold plus italic gives BOLD_ITALIC,
                        // then bold alone gives BOLD, then italic alone gives ITALIC. With nothing
                        // ticked, no branch runs and the typeface stays as it was.
                        if (txt_normal.equals("normal")){
                            tableViewAdapter.typeface = Typeface.NORMAL;
                            tableViewAdapter.change_Corner("TypeFace");
                            tableViewAdapter.notifyDataSetChanged();
                        }else if (txt_bold.equals("bold")&&txt_italic.equals("italic")){
                            tableViewAdapter.typeface = Typeface.BOLD_ITALIC;
                            tableViewAdapter.change_Corner("TypeFace");
                            tableViewAdapter.notifyDataSetChanged();
                            txt_normal="";
                        }
                        else if (txt_bold.equals("bold")){
                            tableViewAdapter.typeface = Typeface.BOLD;
                            tableViewAdapter.change_Corner("TypeFace");
                            tableViewAdapter.notifyDataSetChanged();
                            txt_normal = "";
                        }else if (txt_italic.equals("italic")){
                            tableViewAdapter.typeface = Typeface.ITALIC;
                            tableViewAdapter.change_Corner("TypeFace");
                            tableViewAdapter.notifyDataSetChanged();
                            txt_normal = "";
                        }
                        dialog.dismiss();
                    }
                });
                builder_text_style.create().show();
                break;
            case R.id.ta:
                AlertDialog.Builder builder_at = new AlertDialog.Builder(this);
                builder_at.setTitle("Text Alignment");
                builder_at.setSingleChoiceItems(text_Alignments, -1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the index into text_Alignments. Each case sets the matching
                        // Gravity constant, passes the "Alignment" tag and closes the dialog.
                        switch(which){
                            case 0 :
                                tableViewAdapter.text_Alignment = (Gravity.CENTER);
                                tableViewAdapter.change_Corner("Alignment");
                                tableViewAdapter.notifyDataSetChanged();
                                dialog.dismiss();
                                break;
                            case 1 :
                                tableViewAdapter.text_Alignment = (Gravity.TOP);
                                tableViewAdapter.change_Corner("Alignment");
                                tableViewAdapter.notifyDataSetChanged();
                                dialog.dismiss();
                                break;
                            case 2 :
                                tableViewAdapter.text_Alignment = (Gravity.BOTTOM);
                                tableViewAdapter.change_Corner("Alignment");
                                tableViewAdapter.notifyDataSetChanged();
                                dialog.dismiss();
                                break;
                            case 3 :
                                tableViewAdapter.text_Alignment = (Gravity.LEFT);
                                tableViewAdapter.change_Corner("Alignment");
                                tableViewAdapter.notifyDataSetChanged();
                                dialog.dismiss();
                                break;
                            case 4 :
                                tableViewAdapter.text_Alignment = (Gravity.RIGHT);
                                tableViewAdapter.change_Corner("Alignment");
                                tableViewAdapter.notifyDataSetChanged();
                                dialog.dismiss();
                        }
                    }
                });
                // Although it is the positive button, it is labelled Cancel and only closes the
                // dialog.
                builder_at.setPositiveButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder_at.create().show();
                break;
            case R.id.ctp:
                AlertDialog.Builder builder_print = new AlertDialog.Builder(this);
                builder_print.setTitle("Pick Page Size");
                builder_print.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.cancel();
                    }
                });
                // The last entry, A4, starts checked. Tapping any entry, including the checked
                // one, writes the PDF at once.
                builder_print.setSingleChoiceItems(page_size, page_size.length - 1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            // Width and height are in points and match the labels; for example, A0
                            // is 2384 by 3370.
                            convertPDF(getIntent().getStringExtra("name"), 2384, 3370);
                            dialog.cancel();
                        } else if (which == 1) {
                            convertPDF(getIntent().getStringExtra("name"), 1684, 2384);
                            dialog.cancel();
                        } else if (which == 2) {
                            convertPDF(getIntent().getStringExtra("name"), 1191, 1684);
                            dialog.cancel();
                        } else if (which == 3) {
                            convertPDF(getIntent().getStringExtra("name"), 842, 1191);
                            dialog.cancel();

                        } else if (which == 4) {
                            convertPDF(getIntent().getStringExtra("name"), 595, 842);
                            dialog.cancel();

                        }
                    }
                });
                AlertDialog dialog_txt = builder_print.create();
                dialog_txt.show();
                break;
            case R.id.p:
                try {
                    // createPDF uses android.icu.text.SimpleDateFormat, which exists only from API
                    // 24 (N). On older versions the Print item does nothing.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        createPDF();
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (DocumentException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.reload:
                tableView.setAdapter(tableViewAdapter);
                tableViewAdapter.setAllItems(getColumnHeaderList(), getRowHeaderList(), getCellList());
                tableViewAdapter.notifyDataSetChanged();
                break;
            case android.R.id.home:
                // Same exit path as back: empty the shared list, then go through the interstitial.
                data.clearList();
                displayInterstitial();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Writes the whole table to Print.pdf in the "Print TSV" folder on external storage, using
     * iText's default page size, A4. It then hands that file to the system print service through
     * PdfDocumentAdapter. Every run writes to the same file name. Failures while writing or
     * opening the file end in the outer catch, which logs them and shows the "PDF not created"
     * toast.
     */
    public void createPDF() throws FileNotFoundException, DocumentException {
        Document doc = new Document();
        try {
            SimpleDateFormat timeFormat = new SimpleDateFormat("ddMMyyyy");
            // The folder sits under getExternalStorageDirectory. mkdirs creates it, with any
            // missing parents, on first use.
            File file = new File(Environment.getExternalStorageDirectory() + "/Print TSV");
            if (!file.exists()) {
                file.mkdirs();
            }
            File file_final = new File(file, "Print" + ".pdf");
            // PdfWriter binds the document to the output stream. Closing the document in the
            // finally below completes the file.
            PdfWriter.getInstance(doc, new FileOutputStream(file_final));
            //open document
            doc.open();
            PdfPTable table_all = new PdfPTable(getColumnHeaderList().size());
            table_all.setWidthPercentage(100f);
            PdfPCell cell_table = new PdfPCell();
            cell_table.setBorder(Rectangle.NO_BORDER);
            try {
                table_all.addCell(cell_table); //Blank Cell
                // Same layout as convertPDF: one column more than there are headers, to hold the
                // line number.
                PdfPTable table_head = new PdfPTable(getColumnHeaderList().size() + 1);
                table_head.addCell(cell_table);

                for (int i = 0; i < getColumnHeaderList().size(); i++) {
                    PdfPCell cell = new PdfPCell(new Phrase(getColumnHeaderList().get(i).getData().toString()));
                    table_head.addCell(cell);
                }
                PdfPCell head = new PdfPCell();
                head.setColspan(3);
                for (int i = 1; i < data.getList().size(); i++) {
                    String str[] = data.getList().get(i).split("\t");
                    // The number cell is the list index, so rows are numbered from 1 in the PDF,
                    // while the on-screen row headers start at 0.
                    table_head.addCell(String.valueOf(i));
                    for (int j = 0; j < str.length; j++) {
                        table_head.addCell(str[j]);
                    }
                }
                PdfPTable table_signing = new PdfPTable(6);
                table_signing.setWidthPercentage(100f);
                float[] columnWidths = new float[]{30f, 10f, 30f, 10f, 30f, 10f};

                table_signing.setWidths(columnWidths);
                PdfPCell cell3 = new PdfPCell();
                cell3.setColspan(6);
                table_head.addCell(cell3);
                doc.add(table_head);
                Toast.makeText(getApplicationContext(), "created PDF", Toast.LENGTH_LONG).show();
            } catch (DocumentException de) {
                Log.e("PDFCreator", "DocumentException:" + de);
            } finally {
                // Closed in finally so the file is finished before it is printed below, even after
                // a DocumentException.
                doc.close();
            }
            // Printing starts only after the PDF is written and closed, and it uses the same file
            // path.
            PrintManager printManager = (PrintManager) getSystemService(PRINT_SERVICE);

            try {
                PdfDocumentAdapter pda = new PdfDocumentAdapter(TsvViewerActivity.this, file_final.getAbsolutePath());
                // The job uses default print attributes; the adapter reads the file at file_final.
                printManager.print("Document", pda, new PrintAttributes.Builder().build());

            } catch (Exception ex) {
                Log.e("error", "" + ex.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "PDF not created", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Writes the table to a PDF of width x height points, named after the file, in "Print TSV" on
     * external storage. Any exception is caught, logged and reported by a toast.
     */
    public void convertPDF(String name, int width, int height) {
        // Width and height are in points, for example 595 by 842 for A4.
        Rectangle pageSize = new Rectangle(width, height);
        Document doc = new Document(pageSize);

        // Unlike createPDF, this only writes the file and starts no print job.
        try {
            File file = new File(Environment.getExternalStorageDirectory() + "/Print TSV");
            if (!file.exists()) {
                file.mkdirs();
            }
            // Every "tsv" in the name becomes "pdf", so "sales.tsv" is saved as "sales.pdf". A
            // null name throws inside this try and ends in the "PDF not created" toast.
            File file_final = new File(file, name.replaceAll("tsv", "pdf"));
            PdfWriter.getInstance(doc, new FileOutputStream(file_final));
            //open document
            doc.open();
            PdfPTable table_all = new PdfPTable(getColumnHeaderList().size());
            table_all.setWidthPercentage(100f);
            PdfPCell cell_table = new PdfPCell();
            cell_table.setBorder(Rectangle.NO_BORDER);

            try {
                table_all.addCell(cell_table); //Blank Cell

                // A PdfPTable wraps to a new row after every n cells, where n is the header count
                // plus one: a blank head over the number column, then the headers. Each data line
                // below adds its index cell followed by its fields, one cell each.
                PdfPTable table_head = new PdfPTable(getColumnHeaderList().size() + 1);
                table_head.addCell(cell_table);
                for (int i = 0; i < getColumnHeaderList().size(); i++) {
                    PdfPCell cell = new PdfPCell(new Phrase(getColumnHeaderList().get(i).getData().toString()));
                    table_head.addCell(cell);
                }
                PdfPCell head = new PdfPCell();
                head.setColspan(3);

                // Starts at 1 so the header line is not written as data. Each data line adds its
                // list index followed by its tab fields.
                for (int i = 1; i < data.getList().size(); i++) {
                    String str[] = data.getList().get(i).split("\t");
                    table_head.addCell(String.valueOf(i));
                    for (int j = 0; j < str.length; j++) {
                        table_head.addCell(str[j]);
                    }
                }

                PdfPTable table_signing = new PdfPTable(6);
                table_signing.setWidthPercentage(100f);
                float[] columnWidths = new float[]{30f, 10f, 30f, 10f, 30f, 10f};
                table_signing.setWidths(columnWidths);
                PdfPCell cell3 = new PdfPCell();
                cell3.setColspan(6);
                // An empty cell spanning six columns is added to table_head before the table goes
                // into the document.
                table_head.addCell(cell3);
                doc.add(table_head);

                Toast.makeText(getApplicationContext(), "created PDF", Toast.LENGTH_LONG).show();
            } catch (DocumentException de) {
                Log.e("PDFCreator", "DocumentException:" + de);
            } finally {
                // Closing in finally completes the file even when adding the table failed.
                doc.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "PDF not created", Toast.LENGTH_LONG).show();
        }
    }
}
