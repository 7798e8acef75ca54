package cn.droidlover.xdroidmvp.imageloader;

/**
 * Stand-in for XDroidMvp's ILoader (library not served): the image-load options.
 */
public interface ILoader {

    class Options {
        public int loadingResId;
        public int loadErrorResId;

        public static Options defaultOptions() {
            return new Options();
        }
    }
}
