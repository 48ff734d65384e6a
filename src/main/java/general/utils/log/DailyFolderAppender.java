/*
 * Writes log4j output into one subfolder per day under a root folder. The folder name comes from
 * the current date formatted with the pattern, passed through DateUtils.fnMil2Sha and rejoined
 * with dashes. setDatePattern fixes the formatter and the starting folder. activateOptions builds
 * the path from root, folder and either the configured file name or a name made from the folder
 * and a system property, then opens the file. On each event, subAppend recomputes the folder, and
 * rollOver switches files when it changes. With the no-argument constructor, setRootFolder must
 * run before activateOptions, or the path starts with null.
 */
package general.utils.log;

import general.utils.DateUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.log4j.Layout;
import org.apache.log4j.RollingFileAppender;
import org.apache.log4j.helpers.LogLog;
import org.apache.log4j.spi.LoggingEvent;

public class DailyFolderAppender extends RollingFileAppender {
    private static String DATE_PATTERN = "yyyy-MM-dd";
    /**
     * Formatter set by checkPattern as a side effect; both setDatePattern and subAppend format the
     * current time with it.
     */
    private SimpleDateFormat mobjSDF;
    private String mstrDatePattern = DATE_PATTERN;
    private String mstrRootFolder;
    private String mstrFileName;
    /**
     * Folder name of the file now open; subAppend compares each event's computed date against it.
     */
    private String mstrDateFolder;

    public DailyFolderAppender() {
        this.setDatePattern(this.mstrDatePattern);
    }

    public DailyFolderAppender(Layout layout, String rootFolder, String datePattern, String mstrFileName) {
        this.mstrRootFolder = this.createFolder(rootFolder);
        this.mstrFileName = mstrFileName;
        this.layout = layout;
        this.mstrDatePattern = this.checkPattern(datePattern);
        // The same Shamsi folder name subAppend computes, so the first event does not roll over.
        this.setDatePattern(this.mstrDatePattern);
        this.createFolder(rootFolder + "/" + this.mstrDateFolder);
        if (mstrFileName != null) {
            this.fileName = this.mstrRootFolder + "/" + this.mstrDateFolder + "/" + mstrFileName;
        } else {
            this.fileName = this.mstrRootFolder + "/" + this.mstrDateFolder + "/" + this.mstrDateFolder + "-" + System.getProperty("weblogic.Name") + ".log";
        }

        this.activateOptions();
    }

    // Falls back to the default pattern when the given one is null or invalid.
    private String checkPattern(String pattern) {
        SimpleDateFormat defaultFormat = new SimpleDateFormat(DATE_PATTERN);

        try {
            this.mobjSDF = new SimpleDateFormat(pattern);
        } catch (NullPointerException e) {
            LogLog.error("Invalid DatePattern " + pattern, e);
            this.mobjSDF = defaultFormat;
            pattern = DATE_PATTERN;
        } catch (IllegalArgumentException e) {
            LogLog.error("Invalid DatePattern " + pattern, e);
            this.mobjSDF = defaultFormat;
            pattern = DATE_PATTERN;
        }
        return pattern;
    }

    private String createFolder(String folder) {
        folder.trim();
        // An empty folder string throws here because charAt receives -1; only a single trailing
        // slash is removed.
        char lastChar = folder.charAt(folder.length() - 1);
        if (lastChar == '/' || lastChar == '/') {
            folder = folder.substring(0, folder.length() - 1);
        }

        (new File(folder)).mkdirs();
        return folder;
    }

    private void rollOver(String dateFolder) throws IOException {
        if (!dateFolder.equals(this.mstrDateFolder)) {
            this.closeFile();
            this.createFolder(this.mstrRootFolder + "/" + dateFolder);
            String newFileName;
            if (this.mstrFileName != null) {
                newFileName = this.mstrRootFolder + "/" + dateFolder + "/" + this.mstrFileName;
            } else {
                newFileName = this.mstrRootFolder + "/" + dateFolder + "/" + dateFolder + "-" + System.getProperty("weblogic.Name") + ".log";
            }

            // Append is false, so a file already present under that name in the new folder is
            // truncated; bufferedIO and bufferSize keep the inherited file settings.
            this.setFile(newFileName, false, this.bufferedIO, this.bufferSize);
        }
    }

    @Override
    public void activateOptions() {
        // Rebuilds fileName from the current date folder, so any File option set on the appender
        // is replaced before the parent class opens the file.
        this.createFolder(this.mstrRootFolder + "/" + this.mstrDateFolder);
        if (this.mstrFileName != null) {
            this.fileName = this.mstrRootFolder + "/" + this.mstrDateFolder + "/" + this.mstrFileName;
        } else {
            this.fileName = this.mstrRootFolder + "/" + this.mstrDateFolder + "/" + this.mstrDateFolder + "-" + System.getProperty("weblogic.Name") + ".log";
        }

        super.activateOptions();
    }

    public String getDatePattern() {
        return this.mstrDatePattern;
    }

    public String getFileName() {
        return this.mstrFileName;
    }

    public String getRootFolder() {
        return this.mstrRootFolder;
    }

    public void setDatePattern(String pattern) {
        this.mstrDatePattern = this.checkPattern(pattern);
        this.mstrDateFolder = DateUtils.fnMil2Sha(this.mobjSDF.format(new Date(System.currentTimeMillis())).replaceAll("-", ""));
        // Requires the converted string to have at least eight characters with the date digits
        // first; for example 12345678 becomes 1234-56-78.
        String day = this.mstrDateFolder.substring(6, 8);
        String month = this.mstrDateFolder.substring(4, 6);
        this.mstrDateFolder = this.mstrDateFolder.substring(0, 4) + "-" + month + "-" + day;
    }

    public void setFileName(String mstrFileName) {
        this.mstrFileName = mstrFileName;
    }

    public void setRootFolder(String rootFolder) {
        this.mstrRootFolder = this.createFolder(rootFolder);
    }

    // Switches to a new date folder when the current date changes.
    @Override
    protected void subAppend(LoggingEvent event) {
        String date = DateUtils.fnMil2Sha(this.mobjSDF.format(new Date(System.currentTimeMillis())).replaceAll("-", ""));
        String day = date.substring(6, 8);
        String month = date.substring(4, 6);
        date = date.substring(0, 4) + "-" + month + "-" + day;
        if (!date.equals(this.mstrDateFolder)) {
            try {
                this.rollOver(date);
                // Updated only after rollOver succeeds, so after an IOException the old name stays
                // and the next event tries the switch again.
                this.mstrDateFolder = date;
            } catch (IOException e) {
                LogLog.error("rollOver() failed!", e);
            }
        }

        super.subAppend(event);
    }
}
