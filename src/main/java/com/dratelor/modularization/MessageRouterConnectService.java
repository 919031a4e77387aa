package com.dratelor.modularization;

import com.spinytech.macore.router.LocalRouterConnectService;

/**
 * The router service of the ":message" process (registered in IndexApplication.initializeAllProcessRouter).
 */
public class MessageRouterConnectService extends LocalRouterConnectService {
}
