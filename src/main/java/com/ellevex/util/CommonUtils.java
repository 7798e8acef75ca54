/*
 * Static helpers for emptiness checks, short toasts, debug logging and string formatting.
 */
package com.ellevex.util;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import java.util.List;
import java.util.Map;
import java.util.Set;

public class CommonUtils {
    /**
     * Null, or an empty List, CharSequence, Map or Set, counts as empty. Any other type, such as
     * an array or a Queue, returns false even when it holds no elements.
     */
    public static boolean isEmpty(Object obj){
        if(obj == null)
            return true;
        if (obj instanceof List){
            return ((List) obj).isEmpty();
        }
        if (obj instanceof CharSequence){
            return ((CharSequence) obj).length() == 0;
        }
        if (obj instanceof Map){
            return ((Map) obj).isEmpty();
        }
        if (obj instanceof Set){
            return ((Set) obj).isEmpty();
        }
        return false;
    }
    public static void showShortToast(Context context,CharSequence charSequence){
        Toast.makeText(context,charSequence.toString(),Toast.LENGTH_SHORT).show();
    }

    public static void log(String msg,String... tag){
        // Uses the first tag if one is passed and otherwise log-i; any extra tags are ignored.
        Log.d(tag.length>0?tag[0]:"log-i",msg);
    }
    public static void println(Object obj){
        System.out.println(format("println : obj = %s",obj));
    }
    public static String format(String format,Object...args){
        return String.format(format,args);
    }
}
