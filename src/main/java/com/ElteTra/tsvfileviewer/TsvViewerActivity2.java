package com.ElteTra.tsvfileviewer;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.icu.text.SimpleDateFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintManager;
import android.text.InputType;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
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
import com.ElteTra.tsvfileviewer.utils.PathUtil;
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
import java.io.OutputStream;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Holds the views, ad objects and style flags shared by onCreate, the menu handlers and their
 * dialog callbacks. Most are set in onCreate, while columnNames is replaced on every call to
 * getColumnHeaderList.
 */
public class TsvViewerActivity2 extends AppCompatActivity {
    TableView tableView;
    public TableViewAdapter tableViewAdapter;
    Uri uri;
    String filePath;
    public ProgressBar progressBar;
    Toolbar toolbar;
    GetData getData;
    /**
     * Shared line store from Data.getInstance. Every table and PDF builder reads its list, and
     * back or home clear it.
     */
    Data data;
    /**
     * Choices for the Line Number dialog: index 0 shows the row-number column and index 1 hides
     * it.
     */
    CharSequence[] values = {" Enable", " Disable "};
    /**
     * The order must match the switch in the Text Alignment dialog, which maps index 0 to
     * Gravity.CENTER through index 4 to Gravity.RIGHT.
     */
    CharSequence[] text_Alignments = {"Center", "Top", "Bottom", "Left", "Right"};
    /**
     * Sizes are in PDF points, 72 per inch. The ctp dialog passes the same pairs to convertPDF by
     * index, so A4 at index 4 becomes a 595 by 842 page, about 8.3 by 11.7 inches.
     */
    CharSequence[] page_size = {"A0 (2384 x 3370)", "A1 (1684 x 2384)", "A2 (1191 x 1684)", "A3 (842 x 1191)","A4 (595 X 842)"};
    CharSequence[] text_Style = {"Normal", "Bold", "Italic"};
    /**
     * Built over tableView at the end of onCreate and used by both filter dialogs.
     */
    private Filter mTableFilter;
    /**
     * Ends up holding the tab pieces of the last line read in onCreate.
     */
    public String[] dataarray;
    /**
     * Holds the Facebook banner that replaces the AdMob banner when the AdMob request fails.
     */
    LinearLayout adContainer;
    com.google.android.gms.ads.AdView mAdView;
    AdView adView;
    String[] columnNames;
    /**
     * Facebook interstitial, tried second by displayInterstitial.
     */
    InterstitialAd interstitialAd;
    /**
     * AdMob interstitial, tried first by displayInterstitial.
     */
    com.google.android.gms.ads.InterstitialAd mInterstitialAd;


    /**
     * Sets up ads, then reads the file on this thread and builds the table. When nothing was read,
     * it shows a toast and finishes before any table setup.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.tsvfilevieweractivity);
        adContainer = findViewById(R.id.banner_container);

//Admob Banner
        MobileAds.initialize(this, getString(R.string.initialize));
        // The AdMob banner is the primary one, and its listener below falls back to a Facebook
        // banner only when the request fails.
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener() {
            // Once AdMob fills, the container reserved for the Facebook fallback is hidden.
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                adContainer.setVisibility(View.GONE);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.
                if (adView != null) {
                    // A later failure removes and destroys the earlier Facebook banner first, so
                    // the container holds one banner at a time.
                    adContainer.removeView(adView);
                    adView.destroy();
                }
                // The replacement banner is 50 dp high and uses the Facebook placement id from
                // resources.
                adView = new AdView(TsvViewerActivity2.this, getResources().getString(R.string.facebook_banner), AdSize.BANNER_HEIGHT_50);
                adContainer.setVisibility(View.VISIBLE);
                // Add the ad view to your activity layout
                adContainer.addView(adView);
                adView.setAdListener(new com.facebook.ads.AdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {

                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Facebook filled, so the AdMob view is hidden and one banner stays
                        // visible.
                        mAdView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                });
                // Request an ad
                adView.loadAd();
            }
        });


        //create a new interstitial ads
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        // Requested up front so that displayInterstitial can show it at once when the user leaves.
        mInterstitialAd.setAdUnitId(getString(R.string.interstil));
        AdRequest interrequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(interrequest);
        mInterstitialAd.setAdListener(new AdListener() {
            // Interstitials are shown only on the way out, so closing one ends the activity. A
            // fresh request is made first, unless one is already loading or loaded.
            @Override
            public void onAdClosed() {
                // Load the next interstitial.
                if (!mInterstitialAd.isLoading() && !mInterstitialAd.isLoaded()) {
                    AdRequest interrequest = new AdRequest.Builder().build();
                    mInterstitialAd.loadAd(interrequest);
                }

                finish();
            }
        });
        //Fb Intrestill
        interstitialAd = new InterstitialAd(this, getResources().getString(R.string.facebook_intrestail));
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Dismissing the Facebook interstitial likewise requests another one and then
                // finishes the activity.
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

            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }
        });
        interstitialAd.loadAd();

        toolbar = findViewById(R.id.toolbar);

        // Data is a shared singleton, so lines read here stay available to every menu action until
        // back or home clears them.
        data = Data.getInstance();
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setSubtitleTextColor(Color.WHITE);


        tableView = findViewById(R.id.tableview);

        // The adapter is created before the file is read and gets its items only after reading
        // produced at least one line.
        tableViewAdapter = new TableViewAdapter();

        progressBar = findViewById(R.id.progress_circular);
        // The read below runs on the main thread, and the finally block hides the spinner again
        // whether the read succeeds or fails.
        progressBar.setVisibility(View.VISIBLE);

        Intent intent = getIntent();
        String action = intent.getAction();
        String mime = intent.getType();

        // Only a view intent that carries a MIME type supplies the uri. Any other launch leaves
        // uri null and relies on the path check below.
        if (Intent.ACTION_VIEW.equals(action) && mime != null) {
            uri = intent.getData();


        }

        try {
            try {
                // PathUtil turns the uri into a filesystem path for FileInputStream. A
                // URISyntaxException is only printed and leaves filePath null.
                filePath = PathUtil.getPath(this, uri);


            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
            // No uri, or one that names no file, leaves nothing to open.
            if (filePath == null) {
                // Thrown here so that the FileNotFoundException catch below handles this case like
                // a missing file, with no lines added.
                throw new FileNotFoundException("no file path");
            }
            //Open the selected file
            FileInputStream inputStream = new FileInputStream(filePath);

            // Construct BufferedReader from InputStreamReader
            BufferedReader br = new BufferedReader(new InputStreamReader(inputStream));


            String line = null;
            // readLine strips the line terminator, so stored lines hold only tab-separated text. A
            // file of 51 lines stores 51 entries, the header included.
            while ((line = br.readLine()) != null) {

                // Overwritten on every pass, so after the loop only the last line's pieces remain.
                dataarray = line.split("\t");
                // Each line is stored as read, and every reader below splits it on tabs.
                data.setData(line);///add data to the arraylist

            }
            br.close();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            // Read errors are only printed. Lines stored before the error stay in the list and are
            // still shown as the table.
            e.printStackTrace();
        } finally {

            progressBar.setVisibility(View.INVISIBLE);

        }
        // A missing, unreadable or empty file leaves no header line to build the table from.
        if (data.getlistSize() == 0) {
            Toast.makeText(this, "Cannot open file", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // The title is the text after the last slash, so "/storage/emulated/0/Download/sales.tsv"
        // shows as "sales.tsv".
        getSupportActionBar().setTitle(filePath.substring(filePath.lastIndexOf("/") + 1));
        // An Open with intent carries no "name" extra: ctp names the PDF after the same file name.
        getIntent().putExtra("name", getSupportActionBar().getTitle().toString());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        // The subtitle is the stored line count with the header included, so a header plus 50 rows
        // reads 51.
        toolbar.setSubtitle(String.valueOf(data.getlistSize()));

        tableView.setAdapter(tableViewAdapter);
        // getColumnHeaderList runs first in the argument list and sets columnNames. With n stored
        // lines, the row headers and the cell rows both number n - 1.
        tableViewAdapter.setAllItems(getColumnHeaderList(), getRowHeaderList(), getCellList());

        tableView.setTableViewListener(new TableViewListener(tableView, tableViewAdapter));

        // Created after setAllItems so that the filter works over the items just loaded.
        mTableFilter = new Filter(tableView);

    }


    /**
     * One row header per data line, numbered from 0.
     */
    public List<RowHeader> getRowHeaderList() {
        List<RowHeader> list = new ArrayList<>();
        for (int i = 0; i < data.getList().size() - 1; i++) {
            RowHeader header = new RowHeader(String.valueOf(i), "" + i);
            list.add(header);
        }

        return list;
    }

    /**
     * Rebuilds the list from scratch on every call and overwrites columnNames. createPDF and
     * convertPDF call it on every pass of their header loops.
     */
    public List<ColumnHeader> getColumnHeaderList() {
        List<ColumnHeader> headerList = new ArrayList<>();

        // Element 0 of the stored list is taken as the header row, so the file needs at least one
        // line before this runs. The pieces are also kept in columnNames, which the column filter
        // dialog shows, so spinner position i matches column i.
        columnNames = data.getList().get(0).split("\t");
        // Create Column Headers
        for (int i = 0; i < columnNames.length; i++) {
            // The column id is its index as text. String.split drops trailing empty pieces, so a
            // header line "a\tb\t\t" gives two columns, not four.
            ColumnHeader header = new ColumnHeader(String.valueOf(i), columnNames[i]);
            headerList.add(header);
        }
        return headerList;
    }

    public List<List<Cell>> getCellList() {
        List<List<Cell>> list = new ArrayList<>();
        // Every line after the header row becomes one row of cells
        for (int i = 1; i < data.getList().size(); i++) {
            List<Cell> cellList = new ArrayList<>();
            // A row is as long as its own split, not the header. split drops trailing empties, so
            // "x\t\t" yields a single cell.
            String[] lineDatas = data.getList().get(i).split("\t");
            Cell cell;
            for (int j = 0; j < lineDatas.length; j++) {
                String lineData = lineDatas[j];
                // The cell id is the column, then the stored line index, so the second piece of
                // the first data line is "1-1" and the third is "2-1".
                String cellName = j + "-" + i;
                cell = new Cell(cellName, lineData);
                cellList.add(cell);
            }
            list.add(cellList);
        }
        return list;
    }


    @Override
    public void onBackPressed() {
        // super.onBackPressed runs first, then the shared lines are cleared so a later onCreate
        // does not add its file after these. displayInterstitial then shows an ad or finishes.
        super.onBackPressed();
        data.clearList();

        displayInterstitial();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu toolmenu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.toolbarmenu, toolmenu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every case falls through to super.onOptionsItemSelected after its break.
        switch (item.getItemId()) {


            case R.id.refresh:
                // Refresh and reload both rebuild all three lists from the stored lines and
                // reattach the adapter. Neither one rereads the file.
                tableView.setAdapter(tableViewAdapter);
                tableViewAdapter.setAllItems(getColumnHeaderList(), getRowHeaderList(), getCellList());
                tableViewAdapter.notifyDataSetChanged();

                break;

            case R.id.reload:
                tableView.setAdapter(tableViewAdapter);
                tableViewAdapter.setAllItems(getColumnHeaderList(), getRowHeaderList(), getCellList());
                tableViewAdapter.notifyDataSetChanged();

                break;

            case R.id.ts:


                AlertDialog.Builder skb = new AlertDialog.Builder(this);
                // Changes apply live while dragging, and OK only closes the dialog, so a moved bar
                // cannot be undone here.
                final SeekBar sb = new SeekBar(this);
                skb.setView(sb);
                // Starts from the adapter's current size, cast to int. A size above 30 shows as 30
                // once setMax runs after it.
                sb.setProgress((int) tableViewAdapter.text_size);
                sb.setMax(30);

                sb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int textSize, boolean b) {


                        // Progress 0 reaches the adapter as size 0. change_Corner receives a tag
                        // naming what changed before the table is refreshed.
                        tableViewAdapter.text_size = textSize;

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

                skb.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.dismiss();
                    }
                });
                skb.setTitle("Text Size");
                AlertDialog sk = skb.create();
                Window window = sk.getWindow();

                // The dialog window is pinned to the bottom of the screen and stretched to full
                // width and height.
                window.setGravity(Gravity.BOTTOM);

                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                sk.show();


                break;

            case R.id.tc:
                // Only the OK button applies a colour. The live selection callback is empty, so
                // the table changes only after OK.
                ColorPickerDialogBuilder
                        .with(TsvViewerActivity2.this)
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

                                tableViewAdapter.text_Color = selectedColor;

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

            case R.id.bc:
                // Same picker as the text colour, but OK writes bc_color and tags the change as
                // background.
                ColorPickerDialogBuilder
                        .with(TsvViewerActivity2.this)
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

                                tableViewAdapter.bc_color = selectedColor;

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

            case R.id.tst:


                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Text Style");
                // Checkbox states are restored from the three flag fields, which keep their values
                // between openings of this dialog.
                final View layout = getLayoutInflater().inflate(R.layout.checkeditems_dialogs, null);
                final CheckBox normal_cb = layout.findViewById(R.id.normal);
                final CheckBox bold_cb = layout.findViewById(R.id.bold);
                final CheckBox italic_cb = layout.findViewById(R.id.italic);
                // Bold with italic is tested first because the later branches check one flag each.
                // With all flags empty, as on first open, no box starts checked.
                if (txt_bold.equals("bold") && txt_italic.equals("italic")) {
                    bold_cb.setChecked(true);
                    italic_cb.setChecked(true);

                } else if (txt_normal.equals("normal")) {
                    normal_cb.setChecked(true);

                } else if (txt_bold.equals("bold")) {
                    bold_cb.setChecked(true);
                } else if (txt_italic.equals("italic")) {
                    italic_cb.setChecked(true);
                }
                builder.setView(layout);
                // Listeners are attached after the state is restored, so the setChecked calls
                // above do not rewrite the flags.
                normal_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            // Unchecking bold and italic also fires their listeners with false,
                            // and those clear their flags too.
                            bold_cb.setChecked(false);
                            italic_cb.setChecked(false);
                            // Flags change as boxes toggle, before OK is pressed, and OK reads
                            // them to choose the typeface.
                            txt_normal = "normal";
                            txt_bold = "";
                            txt_italic = "";
                        } else {

                            txt_normal = "";

                        }
                    }
                });

                bold_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {


                        if (isChecked) {

                            // Normal excludes the two style boxes, but bold and italic may be
                            // checked together.
                            normal_cb.setChecked(false);
                            txt_normal = "";
                            txt_bold = "bold";
                        } else {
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
                        } else {
                            txt_italic = "";

                        }
                    }
                });

                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Normal takes precedence over bold and italic. If no flag is set, the
                        // typeface is left unchanged.
                        if (txt_normal.equals("normal")) {

                            tableViewAdapter.typeface = Typeface.NORMAL;

                            tableViewAdapter.change_Corner("TypeFace");

                            tableViewAdapter.notifyDataSetChanged();

                        } else if (txt_bold.equals("bold") && txt_italic.equals("italic")) {
                            // Both flags set gives BOLD_ITALIC. This branch comes before the
                            // single-style branches, which would catch either flag alone.
                            tableViewAdapter.typeface = Typeface.BOLD_ITALIC;
                            tableViewAdapter.change_Corner("TypeFace");
                            tableViewAdapter.notifyDataSetChanged();
                            txt_normal = "";

                        } else if (txt_bold.equals("bold")) {
                            tableViewAdapter.typeface = Typeface.BOLD;
                            tableViewAdapter.change_Corner("TypeFace");
                            tableViewAdapter.notifyDataSetChanged();
                            txt_normal = "";


                        } else if (txt_italic.equals("italic")) {
                            tableViewAdapter.typeface = Typeface.ITALIC;
                            tableViewAdapter.change_Corner("TypeFace");
                            tableViewAdapter.notifyDataSetChanged();
                            txt_normal = "";

                        }
                        dialog.dismiss();
                    }
                });
                AlertDialog alert11 = builder.create();

                alert11.show();


                break;
            case R.id.ta:

                AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
                builder1.setTitle("Text Alignment");
                // -1 preselects nothing. Picking an item applies it and closes the dialog at once.
                builder1.setSingleChoiceItems(text_Alignments, -1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {


                        // which is the item's index in text_Alignments, so the case numbers follow
                        // that array's order.
                        switch (which) {
                            case 0:
                                tableViewAdapter.text_Alignment = Gravity.CENTER;
                                tableViewAdapter.change_Corner("Alignment");
                                tableViewAdapter.notifyDataSetChanged();
                                dialog.dismiss();
                                break;
                            case 1:
                                tableViewAdapter.text_Alignment = Gravity.TOP;
                                tableViewAdapter.change_Corner("Alignment");
                                tableViewAdapter.notifyDataSetChanged();
                                dialog.dismiss();
                                break;
                            case 2:
                                tableViewAdapter.text_Alignment = Gravity.BOTTOM;
                                tableViewAdapter.change_Corner("Alignment");
                                tableViewAdapter.notifyDataSetChanged();
                                dialog.dismiss();
                                break;
                            case 3:
                                tableViewAdapter.text_Alignment = Gravity.LEFT;
                                tableViewAdapter.change_Corner("Alignment");
                                tableViewAdapter.notifyDataSetChanged();
                                dialog.dismiss();
                                break;
                            case 4:
                                tableViewAdapter.text_Alignment = Gravity.RIGHT;
                                tableViewAdapter.change_Corner("Alignment");
                                tableViewAdapter.notifyDataSetChanged();
                                dialog.dismiss();
                                break;

                        }

                    }
                });

                builder1.setPositiveButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                    }
                });
                final AlertDialog alert1 = builder1.create();

                alert1.show();

                break;


            case R.id.selected:

                ClipboardManager clipboardManager = (ClipboardManager) this.getSystemService(CLIPBOARD_SERVICE);
                // Copies whatever data.getCellvalue returns at the moment of the click, as plain
                // text labelled "text".
                ClipData clipData = ClipData.newPlainText("text", data.getCellvalue());
                clipboardManager.setPrimaryClip(clipData);
                Toast.makeText(this, "Text Copied To Clipboard", Toast.LENGTH_SHORT).show();

                break;


            case R.id.st:


                final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
                // The title range is size - 3, so 50 stored lines show "Scroll TO (1-47)".
                dialogBuilder.setTitle("Scroll TO " + "(1-" + String.valueOf(data.getList().size() - 3) + ")");
                final EditText edt = new EditText(this);
                edt.setInputType(InputType.TYPE_CLASS_NUMBER);
                dialogBuilder.setView(edt);
                dialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Empty input just closes. A number is passed unchanged as the row
                        // position, and the dialog closes on its own after OK.
                        if (edt.getText().toString().isEmpty()) {
                            dialog.dismiss();
                        } else {
                            // The input type allows digits only, but a value above
                            // Integer.MAX_VALUE, such as "99999999999", is not a row and is ignored.
                            try {
                                tableView.scrollToRowPosition(Integer.valueOf(edt.getText().toString()));
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }

                        }


                    }
                });
                // Not cancelable, so outside taps and back do not close it, and OK is the only way
                // out.
                dialogBuilder.setCancelable(false);

                final AlertDialog alertDialog = dialogBuilder.create();
                alertDialog.show();
                break;

            case R.id.stb:
                ScrollHandler scrollHandler = tableView.getScrollHandler();
                // size() - 2 is the last row: 50 stored lines scrolls to row 48.
                scrollHandler.scrollToRowPosition(data.getList().size() - 2);
                break;
            case R.id.stt:

                // Row position 0 is the first data row under the header.
                tableView.scrollToRowPosition(0);
                break;


            case R.id.fc:


                // A one-element array lets the spinner listener write a value that the OK handler
                // reads. It stays 0 until a selection is reported.
                final int[] spinner_position = new int[1];
                // The spinner lists columnNames, which the most recent getColumnHeaderList call
                // filled.
                ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, columnNames);

                AlertDialog.Builder alertDialog2 = new AlertDialog.Builder(this);
                alertDialog2.setTitle("Filter Column");
                // Buttons get null listeners here and real ones in onShow, since getButton returns
                // them only once the dialog exists. Replacing their click handling keeps Clear
                // from closing the dialog.
                alertDialog2.setPositiveButton("Ok", null);
                alertDialog2.setNegativeButton("Clear", null);
                LinearLayout linearLayout = new LinearLayout(this);
                final Spinner spinner = new Spinner(this);
                final EditText editText = new EditText(this);
                LinearLayout.LayoutParams layParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layParams.gravity = Gravity.CENTER;
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                // Margins are in pixels: 30 at the sides and bottom, 10 at the top.
                layParams.setMargins(30, 10, 30, 30);
                editText.setLayoutParams(layParams);
                spinner.setLayoutParams(layParams);
                linearLayout.addView(spinner);
                linearLayout.addView(editText);
                spinner.setAdapter(arrayAdapter);
                spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        spinner_position[0] = position;
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
                alertDialog2.setView(linearLayout);
                final AlertDialog dialog2 = alertDialog2.create();
                dialog2.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialog) {
                        Button b = dialog2.getButton(AlertDialog.BUTTON_POSITIVE);
                        Button c = dialog2.getButton(AlertDialog.BUTTON_NEGATIVE);
                        b.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View view) {

                                    // The spinner lists columnNames in header order, so its
                                    // position is the column index the filter uses.
                                    mTableFilter.set(spinner_position[0], editText.getText().toString());
                                // OK applies the typed text to the chosen column and then closes
                                // the dialog through cancel.
                                dialog.cancel();
                            }

                        });
                        c.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // Clear only empties the field. The dialog stays open and any
                                // filter already applied stays in place.
                                editText.setText("");

                            }

                        });
                    }
                });
                dialog2.show();
                break;


            case R.id.ft:


                AlertDialog.Builder alert = new AlertDialog.Builder(this);
                alert.setTitle("Filter Table");
                final EditText search = new EditText(this);
                LinearLayout ll = new LinearLayout(this);
                LinearLayoutCompat.LayoutParams params = new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(30, 0, 30, 0);
                search.setLayoutParams(params);
                ll.addView(search);
                alert.setPositiveButton("OK", null);
                alert.setNegativeButton("Clear", null);
                alert.setView(ll);
                final AlertDialog dialog1 = alert.create();
                dialog1.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialog) {
                        Button b = dialog1.getButton(AlertDialog.BUTTON_POSITIVE);
                        Button c = dialog1.getButton(AlertDialog.BUTTON_NEGATIVE);
                        b.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View view) {


                                // Uses the overload without a column index, unlike the column
                                // filter dialog.
                                mTableFilter.set(search.getText().toString());
                                dialog1.dismiss();


                            }

                        });
                        c.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                search.setText("");
                            }

                        });
                    }
                });
                dialog1.show();

                break;
            case R.id.line:
                AlertDialog.Builder alertDialogb = new AlertDialog.Builder(this);
                alertDialogb.setTitle("Line Number");
                alertDialogb.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                alertDialogb.setSingleChoiceItems(values, -1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                // Enable restores a row header 110 wide and Disable sets the width
                                // to 0, hiding the line numbers. OK only closes the dialog.
                                tableView.setRowHeaderWidth(110);
                                break;
                            case 1:
                                tableView.setRowHeaderWidth(0);
                                break;
                        }
                    }

                });
                AlertDialog dialogb = alertDialogb.create();
                dialogb.show();

                break;

            case R.id.p:
                // printing needs Android N or newer
                try {
                    // createPDF builds an android.icu SimpleDateFormat, a class that exists only
                    // from API 24 (VERSION_CODES.N). On older versions this item does nothing.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                        createPDF();
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (DocumentException e) {
                    e.printStackTrace();
                }
                break;
            case android.R.id.home:
                // The up arrow does what back does, minus super.onBackPressed. The activity ends
                // through displayInterstitial or an ad's close callback.
                data.clearList();
                displayInterstitial();
                break;
            case R.id.ctp:


                AlertDialog.Builder builder3 = new AlertDialog.Builder(this);
                builder3.setTitle("Pick Page Size");

                builder3.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.cancel();
                    }
                });
                // Index 4, A4, starts checked, and choosing any size exports at once.
                builder3.setSingleChoiceItems(page_size, 4, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {


                        switch (which) {
                            case 0:
                                // The name extra set in onCreate names the output file. The sizes
                                // follow page_size by index.
                                convertPDF(getIntent().getStringExtra("name"), 2384, 3370);
                                dialog.cancel();

                                break;
                            case 1:
                                convertPDF(getIntent().getStringExtra("name"), 1684, 2384);
                                dialog.cancel();

                                break;

                            case 2:
                                convertPDF(getIntent().getStringExtra("name"), 1191, 1684);
                                dialog.cancel();

                                break;
                            case 3:
                                convertPDF(getIntent().getStringExtra("name"), 842, 1191);
                                dialog.cancel();

                                break;
                            case 4:
                                convertPDF(getIntent().getStringExtra("name"), 595, 842);
                                dialog.cancel();

                                break;


                        }


                    }


                });

                AlertDialog alertd = builder3.create();

                alertd.show();
                break;


        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Writes every stored line to Print TSV/Print.pdf on a default-sized page, replacing any
     * earlier file, then hands that file to the print service through PdfDocumentAdapter.
     */
    public void createPDF() throws FileNotFoundException, DocumentException {
        Document document = new Document();
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("ddMMyyyy");
            // The folder sits at the top of external storage, and mkdirs creates it and any
            // missing parents on first use.
            File file = new File(Environment.getExternalStorageDirectory() + "/Print TSV");

            // if file doesnt exists, then create it
            if (!file.exists()) {

                file.mkdirs();

            }

            // The output name is fixed, so each print overwrites the previous Print.pdf.
            File file2 = new File(file, "Print.pdf");
            OutputStream output;
            output = new FileOutputStream(file2);
            // The writer must be bound to the stream before open, and everything added afterwards
            // goes into that stream.
            PdfWriter.getInstance(document, output);
            document.open();

            // The column count comes from the header row; table1 below has one column more, for
            // the line numbers, under a blank head.
            PdfPTable table = new PdfPTable(getColumnHeaderList().size());
            table.setWidthPercentage(100);//full page width

            PdfPCell c2 = new PdfPCell();
            c2.setBorder(Rectangle.NO_BORDER);

            try {

                table.addCell(c2);

                PdfPTable table1 = new PdfPTable(getColumnHeaderList().size() + 1);
                // c2 is a borderless empty cell above the line-number column.
                table1.addCell(c2);
                for (int i = 0; i < getColumnHeaderList().size(); i++) {
                    PdfPCell cell1 = new PdfPCell(new Phrase(getColumnHeaderList().get(i).getData().toString()));

                    table1.addCell(cell1);


                }
                PdfPCell pdfPCell = new PdfPCell();
                pdfPCell.setColspan(3);

                for (int i = 1; i < data.getList().size(); i++) {
                    String[] lineDatas = data.getList().get(i).split("\t");
                    table1.addCell(String.valueOf(i));
                    for (int j = 0; j < lineDatas.length; j++) {

                        table1.addCell(lineDatas[j]);
                    }
                }
                PdfPTable table3 = new PdfPTable(6);
                table3.setWidthPercentage(100);//full page width
                table3.setWidths(new float[]{30, 10, 30, 10, 30, 10});


                PdfPCell c4 = new PdfPCell();
                c4.setColspan(6);
                table1.addCell(c4);

                //add all these cells to the document

                document.add(table1);


                Toast.makeText(getApplicationContext(), "created PDF", Toast.LENGTH_LONG).show();
            } catch (DocumentException de) {
                Log.e("PDFCreator", "DocumentException:" + de);
            } finally {
                // Closing the document finishes the PDF and releases its stream, even when adding
                // the table failed, before the file goes to print.
                document.close();


            }

            PrintManager printManager = (PrintManager) getSystemService(PRINT_SERVICE);

            try {
                // Print errors are only logged, after the file has been written.
                PrintDocumentAdapter printAdapter = new PdfDocumentAdapter(this, file2.getAbsolutePath());
                printManager.print("Document", printAdapter,
                        new PrintAttributes.Builder().build());
            } catch (Exception ex) {
                Log.e("error", "" + ex.toString());
            }


        } catch (Exception e) {
            // Any other failure, such as an unwritable folder, is printed and reported with a
            // toast.
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "PDF not created", Toast.LENGTH_LONG).show();
        }


    }

    /**
     * Style flags for the Text Style dialog. Each holds its word or an empty string and persists
     * for the life of the activity.
     */
    String txt_normal = "", txt_bold = "", txt_italic = "";

    /**
     * Saves the table to Print TSV under the given name on a page of width by height points,
     * without printing. For A4 the page is 595 by 842.
     */
    public void convertPDF(String name, int width, int height) {

        Rectangle pageSize = new Rectangle(width, height);
        Document document = new Document(pageSize);
        try {

            File file = new File(Environment.getExternalStorageDirectory() + "/Print TSV");

// if file doesnt exists, then create it
            if (!file.exists()) {
                file.mkdirs();

            }


            // replaceAll swaps every "tsv" in the name, not just the extension: "tsvdata.tsv"
            // becomes "pdfdata.pdf".
            File file2 = new File(file, name.replaceAll("tsv", "pdf"));
            // Canonical paths resolve ".." and links, so a name such as "../x.tsv" lands outside
            // the folder and is refused. The IOException is caught below and shows "PDF not
            // created".
            if (!file2.getCanonicalPath().startsWith(file.getCanonicalPath() + File.separator)) {
                throw new IOException("Invalid file name: " + name);
            }
            PdfWriter.getInstance(document, new FileOutputStream(file2));
            document.open();

            PdfPTable table = new PdfPTable(getColumnHeaderList().size());
            table.setWidthPercentage(100);//full page width

            PdfPCell c2 = new PdfPCell();
            c2.setBorder(Rectangle.NO_BORDER);

            try {

                table.addCell(c2);

                // Same layout as createPDF: a blank corner cell, the header row, then each line
                // prefixed with its stored index.
                PdfPTable table1 = new PdfPTable(getColumnHeaderList().size() + 1);
                table1.addCell(c2);
                for (int i = 0; i < getColumnHeaderList().size(); i++) {
                    PdfPCell cell1 = new PdfPCell(new Phrase(getColumnHeaderList().get(i).getData().toString()));

                    table1.addCell(cell1);


                }
                PdfPCell pdfPCell = new PdfPCell();
                pdfPCell.setColspan(3);

                for (int i = 1; i < data.getList().size(); i++) {
                    String[] lineDatas = data.getList().get(i).split("\t");
                    table1.addCell(String.valueOf(i));
                    for (int j = 0; j < lineDatas.length; j++) {

                        table1.addCell(lineDatas[j]);
                    }
                }
                PdfPTable table3 = new PdfPTable(6);
                table3.setWidthPercentage(100);//full page width
                table3.setWidths(new float[]{30, 10, 30, 10, 30, 10});


                PdfPCell c4 = new PdfPCell();
                c4.setColspan(6);
                table1.addCell(c4);

                //add all these cells to the document

                document.add(table1);


                Toast.makeText(getApplicationContext(), "created PDF", Toast.LENGTH_LONG).show();
            } catch (DocumentException de) {
                Log.e("PDFCreator", "DocumentException:" + de);
            } finally {
                // Runs on success and on a DocumentException, so the output file is always
                // finished once opened.
                document.close();


            }


        } catch (Exception e) {
            // A null name also ends here, because replaceAll is called on it before any file is
            // made.
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "PDF not created", Toast.LENGTH_LONG).show();
        }


    }

    /**
     * Shows the AdMob interstitial if it is ready, otherwise the Facebook one. Their close
     * callbacks in onCreate then finish the activity.
     */
    public void displayInterstitial() {
        if (mInterstitialAd.isLoaded()) {
            // Interstitial ad is loaded and ready to be displayed
            mInterstitialAd.show();
        } else if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            // Ad is loaded and ready to be displayed
            interstitialAd.show();
        } else {
            // Neither ad is ready: request both again and leave
            interstitialAd.loadAd();
            AdRequest adRequest = new AdRequest.Builder()

                    .build();
            mInterstitialAd.loadAd(adRequest);

            // With nothing to show, both ads are requested again and the activity finishes right
            // away.
            finish();

        }
    }

    //facebook ads
    @Override
    public void onDestroy() {
        // Only the Facebook banner and interstitial are destroyed here.
        if (adView != null) {
            adView.destroy();
        }
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }

}
