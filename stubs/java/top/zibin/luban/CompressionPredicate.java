package top.zibin.luban;

/**
 * Stand-in for Luban 1.x's filter (see Luban).
 */
public interface CompressionPredicate {
    boolean apply(String path);
}
