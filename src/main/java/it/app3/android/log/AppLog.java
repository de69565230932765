/*
 * Static logging front end. Each logging method goes through dispatch, which drops messages below
 * the current level or with a null tag or message. It passes the rest to every printer in the list
 * getLoggers returns, which is the shared list itself.
 */
package it.app3.android.log;

import java.util.ArrayList;
import java.util.List;

public final class AppLog
{

    // levels: 0 verbose, 1 debug, 2 info, 3 warn, 4 error
    private static int level = 2;
    private static List<LogPrinter> loggers = new ArrayList<LogPrinter>();

    public static List<LogPrinter> getLoggers()
    {
        return loggers;
    }

    public static void setLevel(int setLevel)
    {
        if(setLevel >= 0 && setLevel <= 4)
            level = setLevel;
    }

    private static void dispatch(int priority, String tag, String message)
    {
        // For example, at the default level 2, verbose (0) and debug (1) return here, while warn
        // (3) passes.
        if(level > priority)
            return;
        if(tag == null || message == null)
            return;
        for(LogPrinter logger : loggers)
            logger.println(priority, tag, message);
    }

    public static void logException(String tag, Exception exception)
    {
        // Logged at verbose, so it shows only at level 0; the concatenation turns a null message
        // into the text null.
        dispatch(0, tag, "" + exception.getMessage());
        for(StackTraceElement element : exception.getStackTrace())
        {
            dispatch(0, tag, element.toString());
        }

    }

    public static void verbose(String tag, String message)
    {
        dispatch(0, tag, message);
    }

    public static void debug(String tag, String message)
    {
        dispatch(1, tag, message);
    }

    public static boolean isVerbose()
    {
        return level <= 0;
    }

    public static void warn(String tag, String message)
    {
        dispatch(3, tag, message);
    }

    public static void error(String tag, String message)
    {
        dispatch(4, tag, message);
    }

}
