/*
 * Builds log4j's configuration for an Android app from plain fields. Callers set the fields
 * through the setters or the file-name constructor, then call configure. configure optionally
 * resets log4j, attaches a rolling file appender and a logcat appender to the root logger, and
 * applies the root level and the per-logger levels. The nested LogCatAppender turns each log4j
 * event into an android Log call. AppLog checks whether the root logger has any appender, so a
 * configure with both appenders off leaves AppLog writing to logcat itself.
 */
package logging;

import android.util.Log;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.Layout;
import org.apache.log4j.Level;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.RollingFileAppender;
import org.apache.log4j.helpers.LogLog;
import org.apache.log4j.spi.LoggingEvent;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Sets up log4j for Android, as android-logging-log4j's LogConfigurator does: a rolling log file
 * and/or logcat output, a root level and levels per logger (package). Set the fields, then call
 * {@link #configure()}, which replaces log4j's current configuration.
 */
public class LogConfigurator {

    private Level rootLevel = Level.DEBUG;
    /**
     * %d date, %p level, %c logger name, %C calling class, %m message, %n line break.
     */
    private String filePattern = "%d - [%p::%c::%C] - %m%n";
    /**
     * Logcat adds its own time, level and tag, so only the message is formatted.
     */
    private String logCatPattern = "%m%n";
    private String fileName = "android-log4j.log";
    /**
     * Number of rolled files kept beside the live one: with 5, log4j keeps name.1 to name.5 and
     * drops the oldest on the next roll.
     */
    private int maxBackupSize = 5;
    /**
     * 512 * 1024 = 524288 bytes; the file rolls once it grows past this size.
     */
    private long maxFileSize = 512 * 1024;
    private boolean immediateFlush = true;
    private boolean useLogCatAppender = true;
    private boolean useFileAppender = true;
    /**
     * With reset on, configure can be called again without stacking a second set of appenders on
     * the root logger.
     */
    private boolean resetConfiguration = true;
    private boolean internalDebugging = false;
    private boolean append = true;
    /**
     * Insertion order is kept, so levels are applied in the order they were set; a name set twice
     * keeps its last level.
     */
    private final Map<String, Level> packageLevels = new LinkedHashMap<>();

    public LogConfigurator() {
    }

    public LogConfigurator(String fileName) {
        setFileName(fileName);
    }

    public void configure() {
        Logger root = Logger.getRootLogger();
        // Reset runs before the appenders are added because it removes every appender from the
        // repository.
        if (resetConfiguration) {
            LogManager.getLoggerRepository().resetConfiguration();
        }
        LogLog.setInternalDebugging(internalDebugging);
        if (useFileAppender && fileName != null) {
            try {
                RollingFileAppender file =
                        new RollingFileAppender(new PatternLayout(filePattern), fileName, append);
                file.setMaxBackupIndex(maxBackupSize);
                file.setMaximumFileSize(maxFileSize);
                file.setImmediateFlush(immediateFlush);
                root.addAppender(file);
            } catch (IOException e) {
                // A file that cannot be opened is logged and skipped; the logcat appender below is
                // still set up.
                Log.e("LogConfigurator", "cannot open log file " + fileName, e);
            }
        }
        if (useLogCatAppender) {
            root.addAppender(new LogCatAppender(new PatternLayout(logCatPattern)));
        }
        root.setLevel(rootLevel);
        // Per-logger levels go on after the root level; a logger with its own level ignores the
        // root's.
        for (Map.Entry<String, Level> e : packageLevels.entrySet()) {
            Logger.getLogger(e.getKey()).setLevel(e.getValue());
        }
    }

    public void setLevel(String loggerName, Level level) {
        packageLevels.put(loggerName, level);
    }

    /**
     * Writes the same map as setLevel, so the two setters overwrite each other for the same name.
     */
    public void setPackageLevel(String packageName, Level level) {
        packageLevels.put(packageName, level);
    }

    public Level getRootLevel() {
        return rootLevel;
    }

    public void setRootLevel(Level rootLevel) {
        this.rootLevel = rootLevel;
    }

    public String getFilePattern() {
        return filePattern;
    }

    public void setFilePattern(String filePattern) {
        this.filePattern = filePattern;
    }

    public String getLogCatPattern() {
        return logCatPattern;
    }

    public void setLogCatPattern(String logCatPattern) {
        this.logCatPattern = logCatPattern;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public int getMaxBackupSize() {
        return maxBackupSize;
    }

    public void setMaxBackupSize(int maxBackupSize) {
        this.maxBackupSize = maxBackupSize;
    }

    public long getMaxFileSize() {
        return maxFileSize;
    }

    public void setMaxFileSize(long maxFileSize) {
        this.maxFileSize = maxFileSize;
    }

    public boolean isImmediateFlush() {
        return immediateFlush;
    }

    public void setImmediateFlush(boolean immediateFlush) {
        this.immediateFlush = immediateFlush;
    }

    public boolean isUseFileAppender() {
        return useFileAppender;
    }

    public void setUseFileAppender(boolean useFileAppender) {
        this.useFileAppender = useFileAppender;
    }

    public boolean isUseLogCatAppender() {
        return useLogCatAppender;
    }

    public void setUseLogCatAppender(boolean useLogCatAppender) {
        this.useLogCatAppender = useLogCatAppender;
    }

    /** Synonym of {@link #setUseLogCatAppender(boolean)}. */
    public void setUseLogCat(boolean useLogCat) {
        setUseLogCatAppender(useLogCat);
    }

    public boolean isAppend() {
        return append;
    }

    public void setAppend(boolean append) {
        this.append = append;
    }

    public void setResetConfiguration(boolean resetConfiguration) {
        this.resetConfiguration = resetConfiguration;
    }

    public boolean isResetConfiguration() {
        return resetConfiguration;
    }

    public void setInternalDebugging(boolean internalDebugging) {
        this.internalDebugging = internalDebugging;
    }

    public boolean isInternalDebugging() {
        return internalDebugging;
    }

    /** log4j appender writing to android's logcat, tagged with the logger name. */
    public static class LogCatAppender extends AppenderSkeleton {

        public LogCatAppender(Layout layout) {
            setLayout(layout);
        }

        @Override
        protected void append(LoggingEvent event) {
            String tag = event.getLoggerName();
            // Logcat tags are limited to 23 characters on older Android versions. The tail is
            // kept, so a 30-character logger name loses its first 7.
            if (tag != null && tag.length() > 23) {
                tag = tag.substring(tag.length() - 23);
            }
            String msg = getLayout() != null ? getLayout().format(event) : event.getRenderedMessage();
            Throwable t = event.getThrowableInformation() != null
                    ? event.getThrowableInformation().getThrowable() : null;
            int level = event.getLevel().toInt();
            // log4j levels are ordered integers (ERROR 40000, WARN 30000, INFO 20000, DEBUG
            // 10000), so FATAL lands in Log.e and TRACE in Log.v.
            if (level >= Level.ERROR_INT) {
                Log.e(tag, msg, t);
            } else if (level >= Level.WARN_INT) {
                Log.w(tag, msg, t);
            } else if (level >= Level.INFO_INT) {
                Log.i(tag, msg, t);
            } else if (level >= Level.DEBUG_INT) {
                Log.d(tag, msg, t);
            } else {
                Log.v(tag, msg, t);
            }
        }

        @Override
        public void close() {
        }

        @Override
        public boolean requiresLayout() {
            // Tells log4j configurators that this appender needs a layout; the constructor
            // supplies one.
            return true;
        }
    }
}
