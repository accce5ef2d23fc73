// Stand-in for the native libraries megjb and jdsdkchangeui, which nothing ships.
