/*
 * Selects which editor entry URL CMToolsManager builds links against.
 */
package com.melberix.toolssdk

enum class CMTEnvMode {
    DEV,
    TEST,
    STAGING,
    RELEASE
}
