/*
 * Declares only an empty nested Builder class with no members.
 */
package cn.melberix.android.share;

public class MelbeRixShare {

    public static class Builder {
    }
}
