package com.dratelor.modularization;

import com.spinytech.macore.router.LocalRouterConnectService;

/**
 * The router service of the ":web" process (registered in IndexApplication.initializeAllProcessRouter).
 */
public class WebRouterConnectService extends LocalRouterConnectService {
}
