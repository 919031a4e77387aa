package com.dratelor.login;

/**
 * The login guide screen. Only its name is used: a finished login posts ComponentEvent(0) named
 * after it, which closes the other login screens.
 */
public class JVLoginGuideActivity {
}
