/*
 * Locates native library files inside the app's APKs and also serves as one implementation of
 * several callback interfaces. findLibrary and listLibraryNames both take the APK list from
 * getApkPaths and search entries shaped lib/<dir>/<fileName>; findLibrary returns a handle to the
 * first match, while listLibraryNames collects every matching directory name. The kind field, 7 by
 * default, selects which collection createCollection builds and which lookup findValueByNumber
 * uses, and the logging methods print to standard output.
 */
package app.widget;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import androidx.lifecycle.v0_2;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.protobuf.Internal;

import defaults.SharedDefaults;
import linker.ApkLogger;
import logbackend.LogBackend;
import logging.LogHandler;
import logsink.LogSink;
import nativelib.LibraryHandle;
import protos.SourceKind;
import protos.SourceKindMap;
import providers.ValueProvider;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.TreeMap;
import java.util.logging.Level;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class NativeLibraryFinder implements LogHandler, Continuation, ValueProvider, Internal.EnumLiteMap, LogBackend, LogSink {
    public static NativeLibraryFinder instance;
    public int kind;

    public NativeLibraryFinder(int i) {
        this.kind = i;
    }

    public NativeLibraryFinder() {
        this(7);
    }

    /**
     * Null is ignored, and an IOException from close is swallowed.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
            }
        }
    }

    /**
     * Checks each APK in getApkPaths order and each name in libraryNames order, returning null
     * only when no APK holds lib/<name>/<fileName>.
     */
    public static LibraryHandle findLibrary(Context context, String[] libraryNames, String fileName, ApkLogger log) {
        String[] apkPaths = getApkPaths(context);
        int length = apkPaths.length;
        for (int i = 0; i < length; i++) {
            String apkPath = apkPaths[i];
            ZipFile zipFile = null;
            // Opening the APK is attempted up to five times
            int i2 = 0;
            while (i2 < 5) {
                try {
                    // Mode 1 is ZipFile.OPEN_READ; an IOException counts as one failed attempt,
                    // and after five failures the APK is skipped.
                    zipFile = new ZipFile(new File(apkPath), 1);
                    break;
                } catch (IOException e) {
                    i2++;
                }
            }
            if (zipFile != null) {
                int i3 = 0;
                while (i3 < 5) {
                    int i4 = 0;
                    while (i4 < libraryNames.length) {
                        String name = libraryNames[i4];
                        String filePath = "lib" + File.separatorChar + name + File.separatorChar + fileName;
                        Object[] objArr = new Object[2];
                        objArr[0] = filePath;
                        objArr[1] = apkPath;
                        log.getClass();
                        ApkLogger.logFormat("Looking for %s in APK %s...", objArr);
                        ZipEntry entry = zipFile.getEntry(filePath);
                        if (entry != null) {
                            // The zip stays open on a hit because the returned handle receives it
                            // along with the entry.
                            return new LibraryHandle(2, zipFile, entry);
                        }
                        i4++;
                    }
                    i3++;
                }
                try {
                    // Reached only after every name missed, and any close error is ignored.
                    zipFile.close();
                } catch (IOException e2) {
                }
            }
        }
        return null;
    }

    public static String[] listLibraryNames(Context context, String fileName) {
        // Group 1 captures the directory between lib and fileName without crossing another
        // separator.
        Pattern compile = Pattern.compile("lib" + File.separatorChar + "([^\\" + File.separatorChar + "]*)" + File.separatorChar + fileName);
        Set<String> set = new HashSet<>();
        for (String apkPath : getApkPaths(context)) {
            try {
                // An APK that fails to open is skipped by the catch below, and the scan continues
                // with the next path.
                Enumeration<? extends ZipEntry> entries = new ZipFile(new File(apkPath), 1).entries();
                while (entries.hasMoreElements()) {
                    Matcher matcher = compile.matcher(entries.nextElement().getName());
                    if (matcher.matches()) {
                        // A set, so a directory found in several APKs appears once and the result
                        // order is unspecified.
                        set.add(matcher.group(1));
                    }
                }
            } catch (IOException e) {
            }
        }
        return (String[]) set.toArray(new String[set.size()]);
    }

    /**
     * Base APK first, then splits: two split paths give a three-element array.
     */
    public static String[] getApkPaths(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        String[] strArr = applicationInfo.splitSourceDirs;
        if (strArr == null || strArr.length == 0) {
            return new String[]{applicationInfo.sourceDir};
        }
        String[] strArr2 = new String[(strArr.length + 1)];
        strArr2[0] = applicationInfo.sourceDir;
        System.arraycopy(strArr, 0, strArr2, 1, strArr.length);
        return strArr2;
    }

    @Override
    public final void flush() {
    }

    @Override
    public final String getName() {
        return null;
    }

    @Override
    public final void log(Level level, String message, Throwable th) {
        System.out.println("[" + level + "] " + message);
        th.printStackTrace(System.out);
    }

    @Override
    public final void log(Level level, String str) {
        System.out.println("[" + level + "] " + str);
    }

    @Override
    public final void logDuration(long j, String str) {
    }

    @Override
    public final Object createCollection() {
        // Kind 14 gives an ArrayDeque; every other kind gives a TreeMap.
        switch (this.kind) {
            case 14:
                return new ArrayDeque();
            default:
                return new TreeMap();
        }
    }

    @Override
    public final Internal.EnumLite findValueByNumber(int i) {
        // Kind 9 defers to SourceKindMap; other kinds map 0 to SOURCE_UNKNOWN, 1 to FL_LEGACY_V1
        // and any other number to null.
        switch (this.kind) {
            case 9:
                return SourceKindMap.forNumber(i);
            default:
                if (i != 0) {
                    if (i != 1) {
                        return null;
                    }
                    return SourceKind.FL_LEGACY_V1;
                }
                return SourceKind.SOURCE_UNKNOWN;
        }
    }

    @Override
    public final Object get() {
        return SharedDefaults.value;
    }

    @Override
    public final Object then(Task task) {
        // Returns null whatever the task outcome.
        if (!task.isSuccessful()) {
            task.getException();
            v0_2.g.s(6);
        }
        return null;
    }
}
