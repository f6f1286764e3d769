package com.belderio.photoeditor;

import com.belderio.photoeditor.Bessha.Boga;
import com.belderio.photoeditor.Bewarsi.SooleMaga;
import com.belderio.photoeditor.exit.services.Common;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import appserver.AppServer;

/** Runs the stubs/ app server on a copy of its data, and starts each test with empty Common lists. */
public abstract class WithAppServer {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    protected Path data;
    protected AppServer server;

    @Before
    public void startServer() throws Exception {
        // A per-test copy that serve() may rewrite; no files folder sits beside it, so icon and
        // banner requests get 404.
        data = folder.getRoot().toPath().resolve("apps.tsv");
        Files.copy(Paths.get("stubs/server/apps.tsv"), data);
        // Port 0 takes any free port; url() reports the one bound.
        server = new AppServer(data, 0);
        Boga.setBaseUrl(server.url());
        // The lists are static and outlive a test, so each test starts them empty.
        Common.allAppsArrayList.clear();
        Common.commonAllAppsArrayList.clear();
        Common.withBannersArrayList.clear();
        Common.withoutBannersArrayList.clear();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Opens the home screen as the launcher does and runs the services that it starts. */
    protected SooleMaga launch() throws Exception {
        SooleMaga home = Robolectric.buildActivity(SooleMaga.class).setup().get();
        Start.runStartedServices();
        return home;
    }
}
