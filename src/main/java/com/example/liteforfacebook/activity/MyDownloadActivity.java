/*
 * Shows the images saved under the app-named folder on external storage as a two-column grid,
 * newest first, and lets the user open or delete each one. setfile rebuilds the shared filelist of
 * absolute paths and attaches a fresh adapter. The adapter reads that list by position for every
 * bind and click. Opening an image shows an interstitial, then hands the File to ActivityOutput
 * through the Constant singleton. Deleting removes the file and calls setfile again so the grid
 * matches the folder.
 */
package com.example.liteforfacebook.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.liteforfacebook.Constant;
import com.example.liteforfacebook.R;
import com.example.liteforfacebook.util.AdsApiClass.AdManagerGoogle;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

public class MyDownloadActivity extends AppCompatActivity {

    ImageView ivBack;
    /**
     * Absolute paths of the shown images, in display order. setfile clears and refills this list.
     * The adapter reads it by position.
     */
    ArrayList<String> filelist = new ArrayList<String>();
    RecyclerView Rvfilelist;
    FileListAdapter fileListAdapter;
    Date date;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_download);
        ivBack = findViewById(R.id.ivBack);
        Rvfilelist = findViewById(R.id.Rvfilelist);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // setfile uses Rvfilelist, so it runs after the findViewById calls above have assigned it.
        setfile();

        LinearLayout bannerContainer = findViewById(R.id.admobBanner);
        AdManagerGoogle.getInstance().loadAdMobBannerWithLoader(this, bannerContainer);
    }

    /**
     * Rebuilds filelist from the folder and sets a new grid adapter. Any exception, including one
     * from storage access, is caught and printed rather than shown to the user.
     */
    public void setfile() {
        try {
            filelist.clear();
            File directory = new File(Environment.getExternalStorageDirectory().toString() + "/" + getString(R.string.app_name) + "/");
            // Creates the folder if it is absent so listFiles has a directory to read. listFiles
            // can still return null when the path cannot be listed, which the null checks below
            // allow for.
            directory.mkdirs();
            File[] files = directory.listFiles(new FilenameFilter() {
                @Override
                public boolean accept(File dir, String name) {
                    // The suffix match is case-sensitive, so a name such as "a.JPG" is left out of
                    // the grid.
                    return ((name.endsWith(".jpg")) || (name.endsWith(".jpeg")) || name.endsWith(".png"));
                }
            });

            if (files != null && files.length > 0) {
                try {

                    // Sorting is skipped for a single file, which is already in order.
                    if(files.length > 1) {

                        // newest first
                        Collections.sort(Arrays.asList(files), new Comparator<File>() {
                            // Returns -1 when o1 is newer, so larger lastModified values come
                            // first. For example, times 200 and 100 order as 200 then 100.
                            // Arrays.asList is a fixed-size view backed by files, so this sort
                            // reorders the files array itself, which the loop below then reads.
                            public int compare(File o1, File o2) {
                                long n1 = o1.lastModified();
                                long n2 = o2.lastModified();
                                if (n2 < n1) {
                                    return -1;
                                } else if (n1 < n2) {
                                    return 1;
                                } else {
                                    return 0;
                                }
                            }
                        });
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            // The null check is repeated because this loop runs even when the block above was
            // skipped. A null or empty listing leaves filelist empty and the grid blank.
            for (int i = 0; files != null && i < files.length; i++) {
                filelist.add(files[i].getAbsolutePath());
            }
            Rvfilelist.setLayoutManager(new GridLayoutManager(this, 2));
            Rvfilelist.setHasFixedSize(true);
            // A new adapter is attached on every call, so after a delete the grid redraws from the
            // refilled filelist.
            fileListAdapter = new FileListAdapter(this);
            Rvfilelist.setAdapter(fileListAdapter);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Grid adapter over the enclosing activity's filelist. It holds no copy of the data, so
     * getItemCount and every bind read the current list.
     */
    public class FileListAdapter extends RecyclerView.Adapter<FileListAdapter.FileViewHolder> {


        private LayoutInflater layoutInflater;

        public FileListAdapter(Context context) {
            layoutInflater = LayoutInflater.from(context);
        }

        @Override
        public FileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = layoutInflater.inflate(R.layout.filelistitem, parent, false);
            return new FileViewHolder(view);
        }

        @Override
        public void onBindViewHolder(FileListAdapter.FileViewHolder holder, final int position) {
            try {
                File file = new File(filelist.get(position));
                // Builds a content URI from the app's FileProvider, using the package name plus
                // ".provider" as the authority. getUriForFile throws if the file lies outside the
                // provider's configured paths. In that case the catch below leaves this cell
                // without an image or click handlers.
                Uri path = FileProvider
                        .getUriForFile(MyDownloadActivity.this, getPackageName() + ".provider", file);

                Glide.with(MyDownloadActivity.this)
                        .load(path)
                        .into(holder.imgFile);

                holder.imgFile.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // ActivityOutput is started from the onAdDismiss callback rather than
                        // directly in the click.
                        AdManagerGoogle.getInstance().displayInterstitialAd(MyDownloadActivity.this, new AdManagerGoogle.AdCallBack() {
                            @Override
                            public void onAdDismiss(String id) {
                                File selectedFile = new File(filelist.get(position));

                                // ActivityOutput takes the image from this shared Constant field,
                                // not from the Intent, so the field is set before the activity
                                // starts.
                                Constant.getInstance().file = selectedFile;
                                Intent intent = new Intent(MyDownloadActivity.this, ActivityOutput.class);
                                startActivity(intent);

                            }
                        });
                    }
                });

                holder.imgdelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        new AlertDialog.Builder(MyDownloadActivity.this)
                                .setTitle("Alert!!")
                                .setMessage("Are you sure to delete image ?")
                                .setPositiveButton("yes", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        try {

                                            // setfile lists the folder again afterwards, so the
                                            // grid shows whatever remains on disk, including a
                                            // file delete could not remove.
                                            new File(filelist.get(position)).delete();
                                            setfile();
                                            dialogInterface.dismiss();
                                        } catch (Exception e) {
                                            e.printStackTrace();

                                        }

                                    }})
                                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).setIcon(R.mipmap.logo).show();

                    }
                });



            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public int getItemCount() {
            return filelist.size();
        }

        class FileViewHolder extends RecyclerView.ViewHolder {
            private ImageView imgFile;
            RelativeLayout imgdelete;

            private FileViewHolder(View itemView) {
                super(itemView);
                imgFile = itemView.findViewById(R.id.imgShape);
                imgdelete = itemView.findViewById(R.id.imgdelete);

            }
        }
    }
}
