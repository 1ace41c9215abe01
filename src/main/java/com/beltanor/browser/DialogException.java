package com.beltanor.browser;

/**
 * Exception thrown by DialogUtils
 */
public final class DialogException
    extends Exception
{
    /**
     * Checked exception, thrown by showDialog when called before setDefaults.
     */
    public DialogException(String message)
    {
        super(message);
    }
}
