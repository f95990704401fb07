/*
 * Declares ServerConfig, a public class with no fields or methods.
 */
package com.github.evtevia.Notification.Server;

public class ServerConfig {
}
