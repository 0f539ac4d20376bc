package com.evronia.util;

/**
 * Marks a bean that is kept in the session.
 */
public interface IAbsSessionManagedBean {
}
