package com.golshadi.majid.d;

/**
 * Replacement for the download manager's task report under its short name (see
 * com.golshadi.majid.core.DownloadManagerPro): a id, b url, c state (0 added, 2 downloading,
 * 3 paused or stopped by an error, 5 completed), d file name in the save folder, e save folder,
 * f file size (0 while unknown), g bytes downloaded, i percent downloaded.
 */
public class a_2 {

    public int a;
    public String b;
    public int c;
    public String d;
    public String e;
    public long f;
    public long g;
    public double i;
}
