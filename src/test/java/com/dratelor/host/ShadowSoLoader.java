package com.dratelor.host;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.content.Context;

import com.facebook.soloader.SoLoader;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

import java.io.File;

/**
 * Host gap: Robolectric leaves ApplicationInfo.nativeLibraryDir null, where SoLoader (Fresco) looks
 * for native libraries. Point it at the empty folder the build makes, then run the real init.
 */
@Implements(SoLoader.class)
public class ShadowSoLoader {
    @Implementation
    protected static void init(Context context, int flags) {
        context.getApplicationInfo().nativeLibraryDir = new File("target/native").getAbsolutePath();
        reflector(SoLoaderReflector.class).init(context, flags);
    }

    @ForType(SoLoader.class)
    interface SoLoaderReflector {
        @Static
        @Direct
        void init(Context context, int flags);
    }
}
